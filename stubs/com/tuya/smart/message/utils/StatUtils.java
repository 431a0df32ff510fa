// Stand-in for the vendor's StatUtils (not served by any registry): usage statistics; this build sends none, it logs the event.
package com.tuya.smart.message.utils;

import android.util.Log;

import java.util.Map;

public class StatUtils {
    public static void event(String eventId, Map<String, String> params) {
        Log.d("StatUtils", eventId + " " + params);
    }
}
