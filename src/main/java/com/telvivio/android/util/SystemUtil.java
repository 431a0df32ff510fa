/*
 * Static helpers that ask ConnectivityManager and WifiManager about the current connection, open
 * the system Wi-Fi settings, read an asset as UTF-8 text and log an intent's extras.
 * isWifiConnected and getWifiSsid take their context from UiUtils.getContext, so
 * UiUtils.setContext must have run first.
 */
package com.telvivio.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Network, Wi-Fi and asset helpers.
 */
public class SystemUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) UiUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The SSID of the connected Wi-Fi without quotes, or null. */
    public static String getWifiSsid() {
        WifiManager wm = (WifiManager) UiUtils.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        // UNKNOWN_SSID is what the platform reports when the SSID cannot be read, and it is
        // treated the same as no connection.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) return null;
        // The platform wraps a UTF-8 SSID in double quotes; every quote is removed, including any
        // inside the name.
        return info.getSSID().replace("\"", "");
    }

    public static void toWifiSettings(Context context) {
        // The intent adds no FLAG_ACTIVITY_NEW_TASK, so the context passed in must be an activity.
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static String readAssetsFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8 KB chunks until read returns -1, holding the whole file in memory.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.e(e);
            // Any read failure, including a missing asset, is logged and gives an empty string,
            // never null.
            return "";
        }
    }

    public static void dumpIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return;
        // Logs every extra as key = value; a null intent or an intent without extras logs nothing.
        for (String key : extras.keySet()) LogUtils.d(key + " = " + extras.get(key));
    }
}
