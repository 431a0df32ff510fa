// Stand-in for the vendor stencil's PreferencesGlobalUtil (not served by any registry): app-wide key-value settings in SharedPreferences.
package com.tuyasmart.stencil.utils;

import android.content.SharedPreferences;

import com.tuya.smart.api.MicroContext;

public class PreferencesGlobalUtil {

    private static SharedPreferences prefs() {
        return MicroContext.getApplication().getSharedPreferences("tuya_global_preferences", 0);
    }

    public static String getString(String key) {
        return PreferencesUtil.getString(prefs(), key, null);
    }

    public static boolean getBoolean(String key) {
        return PreferencesUtil.getBoolean(prefs(), key, false);
    }

    public static void set(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void set(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void set(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
