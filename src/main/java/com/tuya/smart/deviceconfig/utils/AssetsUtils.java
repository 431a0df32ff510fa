/*
 * Reads a JSON file from the app's assets into a StringAssets object. The file is read in 512-byte
 * chunks into one string, trimmed, and parsed with fastjson. An empty file or a read error leaves
 * the default instance built at the start.
 */
package com.tuya.smart.deviceconfig.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;

import java.io.IOException;
import java.io.InputStream;

/**
 * 解析数据
 */

public final class AssetsUtils {
    private AssetsUtils() {
    }
    /**
     * Default asset file name passed in by callers such as BindDeviceUtils.
     */
    public final static String ASSETS_CONTENT = "asset_resource.json";
    public final static String TAG = "AssetsUtils";

    /**
     * 解析assets文件夹中的配置文件信息
     * @param context
     * @param filename
     * @return
     */
    public static StringAssets getDataFromAssets(Context context, String filename) {
        // Created up front so that the empty-content and IOException paths still return an
        // instance rather than null.
        StringAssets result = new StringAssets();
        //将asset内的json文件解析成字符串
        AssetManager assetManager = context.getAssets();
        StringBuilder buf = new StringBuilder();
        try {
            InputStream json = assetManager.open(filename);
            byte[] buffer = new byte[512];
            int len;
            // read returns -1 at end of stream; each pass appends only the len bytes actually
            // read.
            while ((len = json.read(buffer)) != -1) {
                buf.append(new String(buffer, 0, len));
            }
            // Whitespace-only content counts as empty and skips parsing.
            if (TextUtils.isEmpty(buf.toString().trim())) {
                L.e(TAG, "asset_resource.json content is empty");
                return result;
            }

            result = JSON.parseObject(buf.toString().trim(), StringAssets.class);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }


}
