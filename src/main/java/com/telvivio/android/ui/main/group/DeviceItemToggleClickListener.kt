/*
 * Click handler that asks TuyaSdkUtils to toggle the row's device by its id, passing null as the
 * second argument.
 */
package com.telvivio.android.ui.main.group

import android.view.View
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.tuya.smart.sdk.bean.DeviceBean

internal class DeviceItemToggleClickListener(
    private val item: DeviceBean,
) : View.OnClickListener {

    override fun onClick(view: View) {
        TuyaSdkUtils.toggleDevice(item.devId, null)
    }

}
