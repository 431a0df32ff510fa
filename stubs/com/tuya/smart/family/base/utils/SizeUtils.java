// Stand-in for the vendor's SizeUtils (not served by any registry): dp to pixels on the system's display density.
package com.tuya.smart.family.base.utils;

import android.content.res.Resources;

public class SizeUtils {
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
