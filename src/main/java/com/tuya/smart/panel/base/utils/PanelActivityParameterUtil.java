/*
 * Reads panel launch parameters from the starting Activity's intent extras by fixed key. Each
 * getter returns its default (null, false or -1) when the activity is null or the extra is absent.
 */
package com.tuya.smart.panel.base.utils;

import android.app.Activity;

public class PanelActivityParameterUtil {


    public static String getPanelDeviceID(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("devId") : null;
    }

    public static boolean isVDevice(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("isVDevice", false) : false;
    }

    public static long getGroupId(Activity activity) {
        // Defaults to -1 when there is no group id, so callers can test for a positive value.
        return activity != null ? activity.getIntent().getLongExtra("extra_group_id", -1) : -1l;
    }

    public static String getUIPath(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("uiPath") : null;
    }

    public static String getUIID(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("uiid") : null;
    }

    /**
     * Reads the "uiPath" extra, the same key as getUIPath, so both return the same value.
     */
    public static String getUIVersion(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("uiPath") : null;
    }

    /**
     * Returns the "ble_address" extra.
     */
    public static String getBLEUUID(Activity activity) {
        return activity != null ? activity.getIntent().getStringExtra("ble_address") : null;
    }

    public static boolean isShareData(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("share", false) : false;
    }

    public static boolean isDebug(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("debug", false) : false;
    }

    public static boolean isSplit(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("is_split", false) : false;
    }


    public static boolean isNeedCamera(Activity activity) {
        return activity != null ? activity.getIntent().getBooleanExtra("needCamera", false) : false;
    }

}
