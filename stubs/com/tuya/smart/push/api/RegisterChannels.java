// Stand-in for the vendor's RegisterChannels (not served by any registry): registers the phone with a push channel. This build carries
// no push SDK, so each channel is logged as unavailable.
package com.tuya.smart.push.api;

import android.util.Log;

public class RegisterChannels {
    private static void unavailable(String channel) {
        Log.i("RegisterChannels", "no " + channel + " push in this build");
    }

    public static void registFCM() {
        unavailable("FCM");
    }

    public static void registVivo() {
        unavailable("vivo");
    }

    public static void registHuaweiPush() {
        unavailable("Huawei");
    }

    public static void registMiPush() {
        unavailable("Xiaomi");
    }

    public static void registOppo() {
        unavailable("OPPO");
    }

    public static void registerTuyaPush() {
        unavailable("Tuya");
    }

    public static void registTuyaPushAggregation() {
        unavailable("Tuya aggregation");
    }
}
