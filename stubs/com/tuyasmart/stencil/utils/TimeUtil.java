// Stand-in for the vendor's TimeUtil (not served by any registry): the greeting for the hour and the phone's date and time format.
package com.tuyasmart.stencil.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    public static String getHelloString(Context context, Calendar calendar) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 6) return "晚上好";
        if (hour < 12) return "早上好";
        if (hour < 18) return "下午好";
        return "晚上好";
    }

    public static String getSystemFormatDateTime() {
        return java.text.DateFormat.getDateTimeInstance().format(new Date());
    }

    public static boolean is24Hour(Context context) {
        return DateFormat.is24HourFormat(context);
    }
}
