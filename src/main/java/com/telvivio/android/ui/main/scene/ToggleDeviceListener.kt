/*
 * Toggles one device's power through TuyaSdkUtils on click, passing no callback, so the outcome is
 * not reported here.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.tuya.smart.sdk.bean.DeviceBean

class ToggleDeviceListener(private val device: DeviceBean) : View.OnClickListener
{
    override fun onClick(view: View?)
    {
        TuyaSdkUtils.toggleDevice(device.devId, null)
    }
}
