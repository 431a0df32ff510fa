// Stand-in for the vendor camera bundle's MessageUtil (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.utils;

import android.os.Message;

public class MessageUtil {
    public static Message getMessage(int what, int arg1) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = arg1;
        return msg;
    }
}
