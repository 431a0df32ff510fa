// Stand-in for the vendor scene bundle's TimeTransferUtils (not served by any registry): turns minutes and seconds into shown text; only the members its files call.
package com.tuya.smart.scene.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.scene.R;

public class TimeTransferUtils {

    /** Splits a count of minutes into hours (times[0]) and minutes (times[1]). */
    public static void minutesToHoursAndMinutes(String minutes, int[] times) {
        int total = TextUtils.isEmpty(minutes) ? 0 : Integer.parseInt(minutes);
        times[0] = total / 60;
        times[1] = total % 60;
    }

    /** Seconds as hours, minutes and seconds, leaving out the parts that are zero (0 gives "0秒"). */
    public static String secondToShowText(Context context, int seconds) {
        StringBuilder text = new StringBuilder();
        if (seconds >= 3600) {
            text.append(seconds / 3600).append(context.getString(R.string.scene_time_unit_hour));
        }
        if (seconds % 3600 >= 60) {
            text.append(seconds % 3600 / 60).append(context.getString(R.string.scene_time_unit_minute));
        }
        if (seconds % 60 != 0 || text.length() == 0) {
            text.append(seconds % 60).append(context.getString(R.string.scene_time_unit_second));
        }
        return text.toString();
    }

    /** "HH:mm" on the 24-hour clock as "hh:mm AM" or "hh:mm PM". */
    public static String twentyfourTo12(String time) {
        if (TextUtils.isEmpty(time) || !time.contains(":")) {
            return time;
        }
        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0].trim());
        int hour12 = hour % 12 == 0 ? 12 : hour % 12;
        return String.format("%02d:%s %s", hour12, parts[1].trim(), hour < 12 ? "AM" : "PM");
    }
}
