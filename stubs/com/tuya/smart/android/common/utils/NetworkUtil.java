// Stand-in for the vendor SDK's NetworkUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    private static NetworkInfo info(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo i = info(context);
        return i != null && i.isConnected();
    }

    public static boolean networkAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** "wifi", "mobile" or "none". */
    public static String getNetConnType(Context context) {
        NetworkInfo i = info(context);
        if (i == null || !i.isConnected()) return "none";
        return i.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
