// Stand-in for the vendor's TimeUtil (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.Context;

public class TimeUtil {
    public static void getHelloString(Activity a0, Object a1) {}
    public static void getSystemFormatDateTime() {}
    public static boolean is24Hour(Context a0) { return false; }
}
