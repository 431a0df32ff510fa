// Stand-in for the vendor's ViewUtils (not served by any registry): shows or hides a view.
package com.tuya.smart.utils;

import android.view.View;

public class ViewUtils {
    public static void setViewVisible(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static void setViewGone(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }
}
