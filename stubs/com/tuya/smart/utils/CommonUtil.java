// Stand-in for the vendor's CommonUtil (not served by any registry): time, language and text helpers.
package com.tuya.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CommonUtil {

    /** Two digits, e.g. 5 gives "05". */
    public static String formatTimer(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** loops: seven 0/1 chars from Sunday to Saturday; gives the short names of the days set, e.g. "周一 周三". */
    public static String getRepeatString(Context context, String loops) {
        String[] days = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        StringBuilder repeat = new StringBuilder();
        for (int i = 0; loops != null && i < loops.length() && i < 7; i++) {
            if (loops.charAt(i) == '1') {
                if (repeat.length() > 0) {
                    repeat.append(' ');
                }
                repeat.append(days[i + 1]);
            }
        }
        return repeat.toString();
    }

    /** The device's UTC offset, e.g. "+08:00". */
    public static String getTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    public static boolean isChineseLang() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isStringAllSpace(String text) {
        return text != null && text.trim().isEmpty();
    }

    public static boolean isTimeMode12Hour(Context context) {
        return !DateFormat.is24HourFormat(context);
    }

    public static void initSystemBarColorForRN(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
