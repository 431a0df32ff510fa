// Stand-in for the vendor's ViewUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.utils;

import android.widget.RelativeLayout;

public class ViewUtils {
    public static void setViewGone(RelativeLayout a0) {}
    public static void setViewVisible(RelativeLayout a0) {}
}
