/*
 * Static helpers for resource-driven BLE support flags and for the string ids that tag home list
 * entries as devices or groups. A device id becomes "dev-" plus its devId, and a group id becomes
 * "group-" plus its numeric id. isDevice and isGroup test those prefixes, and the parse methods
 * strip them back off.
 */
package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.homepage.common.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public final class ConfigUtil {

    private ConfigUtil() {

    }

    /**
     * @return 涂鸦家庭配置支持蓝牙
     */
    public static boolean hasSupportBLE(Context context) {
        // BLE support is reported when either the plain BLE flag resource or the BLE mesh flag
        // resource is true.
        boolean hasMesh = context.getResources().getBoolean(R.bool.is_need_blemesh_support);
        return context.getResources().getBoolean(R.bool.is_need_ble_support) || hasMesh;
    }

    public static String generateUIBeanID(DeviceBean deviceBean) {
        return "dev-" + getClientId(deviceBean);
    }

    public static String generateUIBeanID(GroupBean groupBean) {
        return "group-" + getClientId(groupBean);
    }

    public static String getClientId(DeviceBean deviceBean) {
        if (deviceBean != null) {
            return deviceBean.getDevId();
        } else {
            // A null bean yields an empty id, so generateUIBeanID then returns the bare prefix.
            return "";
        }
    }

    public static String getClientId(GroupBean groupBean) {
        if (groupBean != null) {
            return String.valueOf(groupBean.getId());
        } else {
            return "";
        }
    }

    public static boolean isDevice(String uiBeanID) {
        if (TextUtils.isEmpty(uiBeanID)) return false;
        return uiBeanID.startsWith("dev-");
    }

    public static boolean isGroup(String uiBeanID) {
        if (TextUtils.isEmpty(uiBeanID)) return false;
        return uiBeanID.startsWith("group-");
    }

    public static String parseDevIdFromUIBeanId(String uiBeanId) {
        if (TextUtils.isEmpty(uiBeanId)) return "";
        // Strips the four characters of "dev-", so "dev-abc" gives "abc". The prefix itself is not
        // checked, so callers test isDevice first.
        return uiBeanId.substring(4);
    }

    public static long parseGroupIdFromUIBeanId(String uiBeanId) {
        if (TextUtils.isEmpty(uiBeanId)) return -1;
        // Strips the six characters of "group-" and parses the rest, so "group-42" gives 42; a
        // non-numeric remainder makes Long.parseLong throw NumberFormatException, and null or
        // empty input gives -1.
        return Long.parseLong(uiBeanId.substring(6));
    }


}
