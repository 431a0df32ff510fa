/*
 * Builds a UTC offset string such as "+05:30" from the device's default time zone. It takes the
 * text of the zone's display name from its first '+' (or, failing that, its first '-'). When the
 * name has neither sign, it formats the zone's raw offset instead. It then inserts a colon after
 * the sign and hour digits when none is present.
 */
package com.tuya.smart.activator.core.usecase.utils

import android.text.TextUtils
import java.util.Locale
import java.util.TimeZone

object CommonUtil {

    fun getTimeZone(): String {
        // Returned when there is no default zone or its display name is empty.
        var timeZone = "+08:00"
        val tz = TimeZone.getDefault()
        if (tz != null) {
            val tzStr = tz.displayName
            if (!TextUtils.isEmpty(tzStr)) {
                var count = tzStr.indexOf("+")
                if (count == -1) {
                    count = tzStr.indexOf("-")
                }
                if (count != -1) {
                    timeZone = tzStr.substring(count)
                } else {
                    // rawOffset is in milliseconds and leaves out daylight saving; for example,
                    // -18000000 gives -300 minutes and formats as "-05:00".
                    val offsetMin = tz.rawOffset / 60000
                    val sign = if (offsetMin < 0) "-" else "+"
                    val absMin = Math.abs(offsetMin)
                    timeZone = String.format(Locale.US, "%s%02d:%02d", sign, absMin / 60, absMin % 60)
                }
                // For example, "+0530" splits into "+05" and "30" and becomes "+05:30".
                if (!timeZone.contains(":")) {
                    val start = timeZone.substring(0, 3)
                    val end = timeZone.substring(3)
                    timeZone = "$start:$end"
                }
            }
        }
        return timeZone
    }


}
