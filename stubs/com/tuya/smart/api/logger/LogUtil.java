// Stand-in for the vendor's LogUtil (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.api.logger;

public class LogUtil {
    public static void d(String a0, String a1) {}
    public static void e(String a0, String a1) {}
    public static void e(String a0, String a1, Exception a2) {}
    public static void w(String a0, String a1) {}
}
