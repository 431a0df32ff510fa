// Stand-in for the vendor's PushStatusUtils (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.message.base.utils;

public class PushStatusUtils {
    public static Object getLocalPushStatus() { return null; }
    public static void updateLocalPushStatus(Object a0) {}
}
