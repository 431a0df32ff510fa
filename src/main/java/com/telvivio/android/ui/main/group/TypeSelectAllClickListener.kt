/*
 * Selects every device of one type by adding each device id to the shared selection, then
 * refreshes the list to show the new state.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import com.tuya.smart.sdk.bean.DeviceBean

internal class TypeSelectAllClickListener(
    private val binder: EditGroup.TypeBinder,
    private val devList: ArrayList<DeviceBean>,
) : View.OnClickListener {

    override fun onClick(view: View) {
        devList.forEach { binder.group.selected.add(it.devId) }
        binder.adapter.notifyDataSetChanged()
    }

}
