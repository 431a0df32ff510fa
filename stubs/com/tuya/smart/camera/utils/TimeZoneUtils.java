// Stand-in for the vendor camera bundle's TimeZoneUtils (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.utils;

import java.util.TimeZone;

public class TimeZoneUtils {
    /** The zone's current offset from GMT as "+08:00". */
    public static String getTimezoneGCMById(String id) {
        int minutes = TimeZone.getTimeZone(id).getOffset(System.currentTimeMillis()) / 60000;
        return String.format(java.util.Locale.US, "%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
