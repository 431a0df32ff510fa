// Stand-in for the vendor camera bundle's StatusBarCompat (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.utils;

import android.app.Activity;

public class StatusBarCompat {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
