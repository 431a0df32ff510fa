/*
 * Caches JSON data under a "dt" folder in the deletable cache directory. getCacheFile builds each
 * path from the file name, a version string and the app language. cacheCategoryData and
 * cacheWifiInfo write JSON there, and parseCategoryData reads a cached file back into a given
 * class. It also holds small helpers for dp conversion and the package name.
 */
package com.tuya.smart.deviceconfig.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.utils.AES;
import com.tuya.smart.utils.FileUtil;
import com.tuyasmart.stencil.utils.StorageUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class CacheUtil {


    public static final int FILE_STATE_VALID = 1;
    public static final int FILE_STATE_INVALID = 2;
    public static final int FILE_STATE_UNEXIST = 3;

    /**
     * Part of every cache file name, so changing it makes earlier cached files unreachable.
     */
    private static String version = "2";

    private final static String CACHE_DT_PATH = File.separator + "dt";

    private CacheUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getCachePath() {
        return StorageUtil.getTuyaDeletableCacheDirectory() + CACHE_DT_PATH + File.separator;
    }

    public static String getCacheFile(Context context, String fileName) {
        // For example fileName "cat" gives "<cache>/dt/cat2" followed by the language code, so
        // each language has its own file.
        return getCachePath() + fileName + version + TyCommonUtil.getLang(context);
    }

    public static int getFileState(String filePath) {
        File file = new File(filePath);
        // Only existence is checked, so this returns FILE_STATE_VALID or FILE_STATE_UNEXIST and
        // never FILE_STATE_INVALID.
        if (file.exists()) {
            return FILE_STATE_VALID;
        }
        return FILE_STATE_UNEXIST;
    }


    public static synchronized String getPackageName(Context context) {
        String packageName = null;
        try {
            packageName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).packageName;
        } catch (Exception e) {
            // Any failure leaves packageName null, which is then returned.
            e.printStackTrace();
        }
        return packageName;
    }



    /**
     * 缓存数据
     *
     * @param context
     * @param data
     * @param fileName
     */
    public static void cacheCategoryData(Context context, Object data, String fileName) {

        File file = new File(getCachePath());

        if (!file.exists()) {
            file.mkdirs();
        }

        // The data is serialized to JSON bytes; when the write reports failure, the whole cache
        // directory is passed to FileUtil.delete.
        boolean result = FileUtil.byteToFile(JSON.toJSONBytes(data), getCacheFile(context, fileName));

        if (!result)
            FileUtil.delete(file);
    }

    /**
     * 读取缓存文件数据
     *
     * @param context
     * @param fileName
     * @param clizz
     * @param <T>
     * @return
     */
    public static <T> T parseCategoryData(Context context, String fileName, Class<T> clizz) {

        // A null return covers both a missing file and content that fastjson cannot parse into
        // clizz.
        int fileState = getFileState(getCacheFile(context, fileName));

        if (FILE_STATE_VALID == fileState) {

            String str = FileUtil.readTxtFile(getCacheFile(context, fileName));

            try {

                return JSONObject.parseObject(str, clizz);

            } catch (Exception e) {
                // 缓存内容无法解析时按无缓存处理
            }
        }

        return null;
    }
    public final static String EZ_WIFI_CONFIG_INFO = "ez_wifi_config_info";

    public static void cacheWifiInfo( Context ctx, String ssid, String pass) {
        // Nothing is cached when the SSID is empty or null.
        if (!TextUtils.isEmpty(ssid)) {

            Map<String, String> map = new HashMap<>();

            map.put("wifiSsid", ssid);

            // The password is stored encrypted through AES.encryptString rather than as plain
            // text.
            map.put("wifiPass", AES.encryptString(pass, "AES_KEY_16_CHARS"));

            File file = new File(getCachePath());

            file.mkdirs();

            // Written under the fixed name EZ_WIFI_CONFIG_INFO, so each call replaces the
            // previously cached network.
            boolean result = FileUtil.byteToFile(JSON.toJSONBytes(map), getCacheFile(ctx, EZ_WIFI_CONFIG_INFO));

            if (!result)
                FileUtil.delete(file);
        }
    }
}
