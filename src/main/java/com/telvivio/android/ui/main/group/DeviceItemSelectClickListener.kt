/*
 * Toggles one device's selection in the group editor. It flips the row's select icon, adds or
 * removes the device id in the shared selected collection to match, then refreshes the whole list.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import com.tuya.smart.sdk.bean.DeviceBean

internal class DeviceItemSelectClickListener(
    private val binder: EditGroup.DeviceBinder,
    private val holder: EditGroup.DeviceHolder,
    private val item: DeviceBean,
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.ivSelect.isSelected = !holder.ivSelect.isSelected
        if (holder.ivSelect.isSelected) {
            binder.group.selected.add(item.devId)
        } else {
            binder.group.selected.remove(item.devId)
        }
        binder.adapter.notifyDataSetChanged()
    }

}
