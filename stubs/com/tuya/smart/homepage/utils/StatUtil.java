// Stand-in for the vendor's StatUtil (not served by any registry): usage statistics; this build sends none, it logs the event.
package com.tuya.smart.homepage.utils;

import android.util.Log;

public class StatUtil {
    public static void setStatEvent(String eventId) {
        Log.d("StatUtil", eventId);
    }
}
