// Stand-in for the vendor's TimeUtils (not served by any registry): formats a time in milliseconds with a date pattern.
package com.tuya.smart.message.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
