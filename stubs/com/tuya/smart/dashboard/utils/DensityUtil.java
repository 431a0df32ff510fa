// Stand-in for the vendor's DensityUtil (not served by any registry): dp to pixels on an activity's display.
package com.tuya.smart.dashboard.utils;

import android.app.Activity;

public class DensityUtil {
    public static int dp2px(Activity activity, int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
