// Stand-in for the vendor's DensityUtil (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.utils;

import android.app.Activity;

public class DensityUtil {
    public static Object dp2px(Activity a0, int a1) { return null; }
}
