// Stand-in for the vendor pairing bundle's NetUtil (not served by any registry): opens the system Wi-Fi settings.
package com.tuya.smart.deviceconfig.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NetUtil {
    public static void jumpToWifiSettingPage(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
