// Stand-in for the vendor's RegisterChannels (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.push.api;

public class RegisterChannels {
    public static void registFCM() {}
    public static void registHuaweiPush() {}
    public static void registMiPush() {}
    public static void registOppo() {}
    public static void registTuyaPushAggregation() {}
    public static void registVivo() {}
    public static void registerTuyaPush() {}
}
