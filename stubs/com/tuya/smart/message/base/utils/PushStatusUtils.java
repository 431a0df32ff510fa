// Stand-in for the vendor's PushStatusUtils (not served by any registry): the push switch last known on this phone (1 on, 0 off).
package com.tuya.smart.message.base.utils;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class PushStatusUtils {
    private static final String KEY = "message_push_status";

    public static int getLocalPushStatus() {
        return PreferencesUtil.getInt(KEY, 1);
    }

    public static void updateLocalPushStatus(int status) {
        PreferencesUtil.set(KEY, status);
    }
}
