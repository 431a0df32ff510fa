/*
 * Decides whether a Wi-Fi network name looks like a device hotspot in AP mode. Both public checks
 * lazily load a list of default name prefixes once, from the asset file or a theme attribute. They
 * then lowercase the name and match it against those prefixes and a fixed set of name fragments.
 * The list is a shared static, which is why both public methods are synchronized.
 */
package com.tuya.smart.deviceconfig.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.utils.wifiutil.Wifi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 标识设备绑定状态工具类
 *
 */
public final class BindDeviceUtils {
    private BindDeviceUtils() {}

    /**
     * Loaded once on first use and never reloaded; it always ends with "ESP".
     */
    private static List<String> mSSIDList;

    /**
     * 判断wifi的状态是否为AP模式
     * @param context 上下文
     * @return true:AP模式 false:其他
     */
    public static synchronized boolean isAPMode(Context context) {
        if (mSSIDList == null) {
            loadDefaultSSIDList(context);
        }
        // An empty or null current SSID means no Wi-Fi name to test, so the answer is false.
        String wifiSSID = Wifi.INSTANCE.getCurrentSsid();
        if (TextUtils.isEmpty(wifiSSID)) {
            return false;
        }
        wifiSSID = wifiSSID.toLowerCase();
        // Matching is case-insensitive because both sides are lowercased; for example "SL-1234"
        // becomes "sl-1234" and matches through the "sl" fragment.
        return isStartWithDefaultSSID(wifiSSID) || wifiSSID.startsWith("TuyaSmart".toLowerCase())
                || wifiSSID.contains("SmartLife".toLowerCase())
                || wifiSSID.contains("-TLinkAP-".toLowerCase())
                || wifiSSID.contains("undefined".toLowerCase())
                || wifiSSID.contains("GEENI".toLowerCase())
                || wifiSSID.contains("SL".toLowerCase());
    }

    /**
     * Same test as isAPMode, but on a supplied name instead of the currently connected SSID.
     */
    public static synchronized boolean isSuitableAP(Context context, String name) {
        if (mSSIDList == null) {
            loadDefaultSSIDList(context);
        }
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        name = name.toLowerCase();
        return isStartWithDefaultSSID(name) || name.startsWith("TuyaSmart".toLowerCase())
                || name.contains("SmartLife".toLowerCase())
                || name.contains("-TLinkAP-".toLowerCase())
                || name.contains("undefined".toLowerCase())
                || name.contains("GEENI".toLowerCase())
                || name.contains("SL".toLowerCase());
    }

    private static boolean isStartWithDefaultSSID(String wifiSSID) {
        if (mSSIDList != null) {
            for (String defaultSSID : mSSIDList) {
                // Each stored prefix is lowercased here because the list keeps the original case.
                if (wifiSSID.startsWith(defaultSSID.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void loadDefaultSSIDList(Context context) {
        // The list is assigned before loading, so later calls never retry the load.
        mSSIDList = new ArrayList<>();
        //获取默认的wifi名称
        StringAssets data = AssetsUtils.getDataFromAssets(context, AssetsUtils.ASSETS_CONTENT);
        // The asset value wins; the theme attribute ap_default_ssid is read only when the asset
        // gives null.
        String defaultSSID = data.getAp_mode_ssid();
        if (defaultSSID == null) {
            TypedArray typedArray = context.obtainStyledAttributes(new int[]{R.attr.ap_default_ssid});
            defaultSSID = typedArray.getString(0);
            typedArray.recycle();
        }
        String[] ssidArr;
        if (TextUtils.isEmpty(defaultSSID)) {
            mSSIDList.add("SmartLife");
        } else {
            // Several prefixes are separated by "|"; for example "AAA|BBB" gives [AAA, BBB, ESP],
            // while an empty value gives [SmartLife, ESP].
            ssidArr = defaultSSID.split("\\|");
            mSSIDList.addAll(Arrays.asList(ssidArr));
        }
        mSSIDList.add("ESP");
    }
}
