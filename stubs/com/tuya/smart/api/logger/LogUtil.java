// Stand-in for the vendor's LogUtil (not served by any registry): the log calls the vendor files make, onto android.util.Log.
package com.tuya.smart.api.logger;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }
    public static void e(String tag, String msg, Exception e) { Log.e(tag, msg, e); }
}
