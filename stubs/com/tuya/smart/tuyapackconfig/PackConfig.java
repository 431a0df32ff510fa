// Stand-in for the vendor's PackConfig (not served by any registry): the app package's switches; this app sets none, so each answers its default.
package com.tuya.smart.tuyapackconfig;

public class PackConfig {
    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static String getString(String key, String defaultValue) {
        return defaultValue;
    }
}
