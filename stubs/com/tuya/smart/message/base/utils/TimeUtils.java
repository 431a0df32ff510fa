// Stand-in for the vendor's TimeUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.utils;

public class TimeUtils {
    public static void format(Object a0, String a1) {}
}
