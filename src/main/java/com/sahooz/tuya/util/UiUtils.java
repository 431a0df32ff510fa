/*
 * Both methods resolve a string resource through the context held by the app's UiUtils; the second
 * also formats it with args.
 */
package com.sahooz.tuya.util;

/**
 * Strings for the device definitions, from the app's context.
 */
public class UiUtils {

    public static String getString(int id) {
        return com.telvivio.android.util.UiUtils.getContext().getString(id);
    }

    public static String getString(int id, Object... args) {
        return com.telvivio.android.util.UiUtils.getContext().getString(id, args);
    }
}
