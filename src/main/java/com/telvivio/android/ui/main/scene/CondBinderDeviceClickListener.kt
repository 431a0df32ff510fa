/*
 * Click handler for a device row in the conditions list that toggles that device by its id.
 */
package com.telvivio.android.ui.main.scene

import android.view.View
import com.telvivio.android.util.tuya.TuyaSdkUtils
import com.tuya.smart.sdk.bean.DeviceBean

class CondBinderDeviceClickListener(private val device: DeviceBean?) : View.OnClickListener {

    /**
     * A null device makes the click a no-op, and no result callback is passed.
     */
    override fun onClick(v: View) {
        device?.let {
            TuyaSdkUtils.toggleDevice(it.devId, null)
        }
    }

}
