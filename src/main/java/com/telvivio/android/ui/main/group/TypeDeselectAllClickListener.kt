/*
 * Deselects every device of one type by removing each device id from the shared selection, then
 * refreshes the list to show the change.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import com.tuya.smart.sdk.bean.DeviceBean

internal class TypeDeselectAllClickListener(
    private val binder: EditGroup.TypeBinder,
    private val devList: ArrayList<DeviceBean>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        devList.forEach { binder.group.selected.remove(it.devId) }
        binder.adapter.notifyDataSetChanged()
    }

}
