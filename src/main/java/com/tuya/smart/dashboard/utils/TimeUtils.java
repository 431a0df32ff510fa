/*
 * Decides whether the current local hour counts as daytime, reading the hour in 24-hour or 12-hour
 * form to match the device's clock setting.
 */
package com.tuya.smart.dashboard.utils;

import android.content.Context;

import com.tuyasmart.stencil.utils.TimeUtil;

import java.util.Calendar;

public final class TimeUtils {

    private TimeUtils() {
    }

    /**
     * order after  8:00 && before 20:00
     *
     * @return true if the current time is within that range
     */
    public static boolean isDaytime(Context context) {
        Calendar mCalendar = Calendar.getInstance();
        boolean dayTime = false;
        if (TimeUtil.is24Hour(context)) {
            int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
            dayTime = hour >= 8 && hour < 20;
        } else {
            int apm = mCalendar.get(Calendar.AM_PM);
            int hour = mCalendar.get(Calendar.HOUR);
            // In 12-hour form, AM hours 8-11 and PM hours 0-7 (noon to 7 PM) together cover the
            // same 8:00-20:00 window as the 24-hour branch.
            if (apm == Calendar.AM) {
                dayTime = hour >= 8 && hour < 12;
            } else {
                dayTime = hour >= 0 && hour < 8;
            }
        }
        return dayTime;
    }
}
