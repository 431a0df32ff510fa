// Stand-in for the vendor pairing bundle's WorkWifiChooseActivity screen (not served by any registry; the bundle's screens are not in this build): its start methods and kinds.
package com.tuya.smart.deviceconfig.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tuya.smart.deviceconfig.base.extension.startActivityForResultWithAnim

class WorkWifiChooseActivity : Activity() {
    enum class WifiChooseType { AUTO_SCAN }

    enum class RestartWifiChooseType { PASSWORD_ERROR }

    companion object {
        fun actionStart(context: Context) = context.startActivity(Intent(context, WorkWifiChooseActivity::class.java))

        @JvmStatic
        fun actionStart(context: Context, type: WifiChooseType, ssid: String?, restart: Boolean, requestCode: Int, anim: Int) {
            val intent = Intent(context, WorkWifiChooseActivity::class.java)
                .putExtra("type", type.name).putExtra("ssid", ssid).putExtra("restart", restart)
            context.startActivityForResultWithAnim(intent, requestCode, anim)
        }

        @JvmStatic
        fun actionRestart(context: Context, type: RestartWifiChooseType) {
            context.startActivity(Intent(context, WorkWifiChooseActivity::class.java)
                .putExtra("restart_type", type.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
