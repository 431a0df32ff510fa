/*
 * Only inflates its layout and holds no state, so whoever starts it must put the device id extra
 * on the starting intent.
 */
package com.telvivio.android.ui.main.device.info

import android.os.Bundle
import com.telvivio.android.R
import com.telvivio.android.base.BaseActivity

/**
 * Hosts the device info graph (layout activity_device_info, start DeviceInfoFragment), which reads
 * the intent extra "deviceId".
 */
class DeviceInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_info)
    }
}
