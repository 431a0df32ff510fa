// Stand-in for the vendor SDK's PreferencesUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * Keeps typed values in the private preferences file "tuya_preferences"; each set applies
 * asynchronously, and each get returns the given default for a missing key.
 */
public class PreferencesUtil {
    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("tuya_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean def) { return prefs().getBoolean(key, def); }

    public static int getInt(String key, int def) { return prefs().getInt(key, def); }

    public static long getLong(String key, long def) { return prefs().getLong(key, def); }

    public static void set(String key, String value) { prefs().edit().putString(key, value).apply(); }

    public static void set(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }

    public static void set(String key, int value) { prefs().edit().putInt(key, value).apply(); }

    public static void set(String key, long value) { prefs().edit().putLong(key, value).apply(); }
}
