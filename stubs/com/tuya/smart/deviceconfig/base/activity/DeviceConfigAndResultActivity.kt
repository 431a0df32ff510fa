// Stand-in for the vendor pairing bundle's DeviceConfigAndResultActivity screen (not served by any registry; the bundle's screens are not in this build): its start methods, passing what the pairing-progress page (ConfigProgressFragment) reads.
package com.tuya.smart.deviceconfig.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tuya.smart.android.hardware.bean.HgwBean
import com.tuya.smart.deviceconfig.base.fragment.ConfigProgressFragment
import com.tuya.smart.deviceconfig.constant.ConfigModeEnum

class DeviceConfigAndResultActivity : Activity() {
    companion object {
        fun actionStart(context: Context, ssid: String?, pass: String?, token: String?, mode: ConfigModeEnum) =
            actionStart(context, ssid, pass, token, null, null, null, null, mode)

        fun actionStart(
            context: Context, ssid: String?, pass: String?, token: String?, uuid: String?, gwId: String?,
            meshInfo: String?, gwInfo: HgwBean?, mode: ConfigModeEnum
        ) {
            val intent = Intent(context, DeviceConfigAndResultActivity::class.java)
                .putExtras(ConfigProgressFragment.arguments(ssid, pass, token, uuid, gwId, meshInfo, gwInfo, mode))
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
