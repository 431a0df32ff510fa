/*
 * Makes both the system back press and the scan screen's own back control simply close this
 * Bluetooth scan activity.
 */
package com.telvivio.android.ui.main.device.add

import com.tuya.smart.activator.bluescan.ui.activity.BlueScanDeviceActivity

class MyBlueScanDeviceActivity : BlueScanDeviceActivity() {
    override fun onBackPressed() {
        finish()
    }

    override fun clickBack() {
        finish()
    }
}
