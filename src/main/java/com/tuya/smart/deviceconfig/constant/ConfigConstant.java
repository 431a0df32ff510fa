/*
 * Keeps process-wide configuration state in static fields: gateway id, Wi-Fi name and password,
 * retry and mode flags, an EZ failure counter, the chosen third-level category and the last
 * tracking map. Values set by one caller stay visible to every later caller until they are
 * overwritten. trackData builds a map from the stored category and a link mode, uploads it, logs
 * it and stores it in map, while clearCache drops that stored map. None of the accessors are
 * synchronized.
 */
package com.tuya.smart.deviceconfig.constant;

import android.text.TextUtils;

import com.tuya.smart.activator.guide.api.bean.CategoryLevelThirdBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.TuyaDataTrackManager;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyapackconfig.PackConfig;

import java.util.HashMap;
import java.util.Map;

public final class ConfigConstant {

    private static boolean isWifiRetry;

    private static String currentGwId;

    private static boolean justSupportEzOrApMode;

    private static boolean isFrombleWifiScanPop;

    private static int ezConfigFailureCount;

    private ConfigConstant() {
    }

    public static int getEzConfigFailureCount() {
        return ezConfigFailureCount;
    }

    public static void setEzConfigFailureCount(int ezConfigFailureCount) {
        ConfigConstant.ezConfigFailureCount = ezConfigFailureCount;
    }

    public static Map<String, Object> getMap() {
        return map;
    }

    public static void setMap(Map<String, Object> map) {
        ConfigConstant.map = map;
    }

    /**
     * Holds the last map stored by trackData(int) or setMap, and becomes null again after
     * clearCache.
     */
    private static Map<String,Object> map;

    public static boolean isIsWifiRetry() {
        return isWifiRetry;
    }

    public static void setIsWifiRetry(boolean isWifiRetry) {
        ConfigConstant.isWifiRetry = isWifiRetry;
    }

    public static String getCurrentGwId() {
        return currentGwId;
    }

    public static void setCurrentGwId(String currentGwId) {
        ConfigConstant.currentGwId = currentGwId;
    }

    public static boolean isJustSupportEzOrApMode() {
        return justSupportEzOrApMode;
    }

    public static void setJustSupportEzOrApMode(boolean justSupportEzOrApMode) {
        ConfigConstant.justSupportEzOrApMode = justSupportEzOrApMode;
    }

    //是否支持蓝牙
    public static boolean isSupportBluetooth() {
        // Each flag is read through PackConfig with the matching boolean resource passed in, and
        // support is reported when either mesh or plain BLE is enabled.
        boolean meshSupport = PackConfig.getBoolean("is_need_blemesh_support", TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_need_blemesh_support));
        boolean bleSupport = PackConfig.getBoolean("is_need_ble_support", TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_need_ble_support));
        return meshSupport || bleSupport;
    }

    public static boolean isIsFrombleWifiScanPop() {
        return isFrombleWifiScanPop;
    }

    public static void setIsFrombleWifiScanPop(boolean isFrombleWifiScanPop) {
        ConfigConstant.isFrombleWifiScanPop = isFrombleWifiScanPop;
    }

    public static long getHomeId(){
        // Asks the activator singleton on each call rather than caching the id.
        return TuyaDeviceActivatorImpl.getInstance().getCurrentHomeId();
    }

    public static String getCurrentSsid() {
        return currentSsid;
    }

    public static void setCurrentSsid(String currentSsid) {
        ConfigConstant.currentSsid = currentSsid;
    }

    public static String getCurrentPass() {
        return currentPass;
    }

    public static void setCurrentPass(String currentPass) {
        ConfigConstant.currentPass = currentPass;
    }

    private static String currentSsid;
    private static String currentPass;

    private static CategoryLevelThirdBean levelThirdBean;

    public static CategoryLevelThirdBean getLevelThirdBean() {
        return levelThirdBean;
    }

    public static String getThirdCategory(){
        // Returns an empty string instead of null when no category has been chosen.
        if (levelThirdBean==null){
            return "";
        }

        return levelThirdBean.getCategory();
    }

    public static void setLevelThirdBean(CategoryLevelThirdBean levelThirdBean) {
        ConfigConstant.levelThirdBean = levelThirdBean;
    }

    public static void clearCache(){
        setMap(null);
    }

    /**
     * 配网时候用到的
     */
    public static void trackData(int linkMode) {
        // Nothing is tracked or stored until a category bean has been set.
        CategoryLevelThirdBean currentThirdBean = getLevelThirdBean();
        if (currentThirdBean != null) {
            Map<String, Object> autoMap = new HashMap<>();
            if (!TextUtils.isEmpty(currentThirdBean.getCategory())) {
                autoMap.put("category", currentThirdBean.getCategory());
            }
            // Zero means no link mode, so the key is left out; for example, a category plus QC
            // produces category and linkmode=4.
            if (linkMode != 0) {
                autoMap.put("linkmode", linkMode);
            }
            // An empty map is neither uploaded nor stored, so the previously stored map stays in
            // place.
            if (!autoMap.isEmpty()) {
                TuyaDataTrackManager.uploadTrackData(autoMap);
                L.d("autoTrackData", autoMap.toString());
                setMap(autoMap);
            }
        }
    }

    /**
     * 配网时候用到的
     */
    public static void trackData(ConfigModeEnum config) {
        int linkmode = 0;
        // A null mode leaves link mode at 0, so only the category is tracked; AP would pass 2.
        if (config != null && config instanceof ConfigModeEnum) {
            linkmode = config.getType();
        }
        trackData(linkmode);
    }
}
