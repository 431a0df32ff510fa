// Stand-in for the vendor panel's PanelProfileUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.panel.reactnative.utils;

import android.app.Activity;

import com.tuya.smart.panel.base.utils.PanelUtils;

public class PanelProfileUtil {
    /** How the phone reaches the device: its own connection (e.g. "WIFI"). */
    public static String getNetworkType(Activity activity, String devId) {
        return PanelUtils.getNetworkType();
    }
}
