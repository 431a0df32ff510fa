// Stand-in for the vendor's uispecs Utils (not served by any registry): the screen's size in pixels.
package com.tuya.smart.uispecs.component.util;

import android.content.Context;

public class Utils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height available to the app's window (the screen less the system bars it knows of). */
    public static int getScreenDispalyHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
