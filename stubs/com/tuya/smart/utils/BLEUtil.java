// Stand-in for the vendor's BLEUtil (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.utils;

import android.app.Activity;

public class BLEUtil {
    public static boolean checkBLEEnabled(Activity a0) { return false; }
}
