// Stand-in for the vendor pairing bundle's Wifi (not served by any registry): the SSID the phone is connected to.
package com.tuya.smart.deviceconfig.utils.wifiutil

import android.content.Context
import android.net.wifi.WifiManager
import com.tuya.smart.sdk.TuyaSdk

object Wifi {
    fun getCurrentSsid(): String {
        val wifi = TuyaSdk.getApplication().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifi.connectionInfo?.ssid?.removeSurrounding("\"")?.takeUnless { it == "<unknown ssid>" } ?: ""
    }
}
