// Stand-in for the vendor stencil's PreferencesUtil (not served by any registry): the user's key-value settings in SharedPreferences.
package com.tuyasmart.stencil.utils;

import android.content.SharedPreferences;

import com.tuya.smart.api.MicroContext;

public class PreferencesUtil {

    private static SharedPreferences prefs() {
        return MicroContext.getApplication().getSharedPreferences("tuya_preferences", 0);
    }

    static String getString(SharedPreferences prefs, String key, String defaultValue) {
        Object value = prefs.getAll().get(key);
        return value != null ? String.valueOf(value) : defaultValue;
    }

    static boolean getBoolean(SharedPreferences prefs, String key, boolean defaultValue) {
        Object value = prefs.getAll().get(key);
        return value != null ? Boolean.parseBoolean(String.valueOf(value)) : defaultValue;
    }

    public static String getString(String key) {
        return getString(prefs(), key, null);
    }

    public static String getString(String key, String defaultValue) {
        return getString(prefs(), key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(prefs(), key, defaultValue);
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

    public static void set(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
