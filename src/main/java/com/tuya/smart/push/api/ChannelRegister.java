/*
 * Maps a push channel name to the matching RegisterChannels registration call, logging each
 * request first; an unrecognised name registers nothing.
 */
package com.tuya.smart.push.api;

import com.tuya.smart.android.common.utils.L;

public class ChannelRegister {

    private static final String TAG = "ChannelRegister";

    public static void registChannel(String str) {
        L.i(TAG, "registChannel: " + str);

        // Matching is exact and case-sensitive; a null str throws NullPointerException at this
        // switch, after the log line has already run.
        switch (str) {
            case "fcm":
                RegisterChannels.registFCM();
                break;
            case "vivo":
                RegisterChannels.registVivo();
                break;
            case "huawei":
                RegisterChannels.registHuaweiPush();
                break;
            case "xiaomi":
                RegisterChannels.registMiPush();
                break;
            case "oppo":
                RegisterChannels.registOppo();
                break;
            case "TYPush":
                RegisterChannels.registerTuyaPush();
                break;
            case "TuyaPushAggregation":
                RegisterChannels.registTuyaPushAggregation();
                break;
            // NONE only logs at error level and registers no channel, while the default case
            // ignores any other name without logging again.
            case "NONE":
                L.e(TAG, "registChannel: " + str);
                break;
            default:
                break;

        }
    }

}
