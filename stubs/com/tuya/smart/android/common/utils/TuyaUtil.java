// Stand-in for the vendor SDK's TuyaUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.android.common.utils;

import android.content.Context;

import java.util.Locale;

public class TuyaUtil {
    /** Compares dotted versions part by part: negative, 0 or positive. */
    public static int compareVersion(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The device's country (ISO code, upper case), else the default. */
    public static String getCountryCode(Context context, String def) {
        String c = context.getResources().getConfiguration().locale.getCountry();
        return c == null || c.isEmpty() ? def : c.toUpperCase(Locale.ROOT);
    }

    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }
}
