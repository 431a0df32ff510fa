// Stand-in for the vendor pairing bundle's DeviceResetActivity screen (not served by any registry; the bundle's screens are not in this build): its start method, passing the pairing mode.
package com.tuya.smart.deviceconfig.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

class DeviceResetActivity : Activity() {
    companion object {
        fun actionStart(context: Context, configMode: Int) {
            context.startActivity(Intent(context, DeviceResetActivity::class.java).putExtra("config_mode", configMode))
        }
    }
}
