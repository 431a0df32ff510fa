// Stand-in for the vendor camera bundle's AppUtils (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.utils;

import android.content.Context;

import com.tuya.smart.api.MicroContext;

public class AppUtils {
    public static Context getContext() {
        return MicroContext.getApplication();
    }
}
