/*
 * Expands or collapses one device type in the editor's flat objects list, where device rows follow
 * their type header.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import com.sahooz.tuya.definition.DeviceDefinition
import com.tuya.smart.sdk.bean.DeviceBean

internal class TypeExpandClickListener(
    private val binder: EditGroup.TypeBinder,
    private val type: DeviceDefinition.Type,
    private val devList: ArrayList<DeviceBean>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A missing entry counts as expanded, so the first click collapses: null becomes true, is
        // negated to false, and the rows are removed.
        binder.group.expandStatus[type] = !(binder.group.expandStatus[type] ?: true)
        if (binder.group.expandStatus[type]!!) {
            // If the header is absent, indexOf gives -1 and the rows are inserted at position 0.
            binder.group.objects.addAll(binder.group.objects.indexOf(type) + 1, devList)
        } else {
            binder.group.objects.removeAll(devList)
        }
        binder.adapter.notifyDataSetChanged()
    }

}
