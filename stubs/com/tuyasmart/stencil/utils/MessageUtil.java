// Stand-in for the vendor stencil's MessageUtil (not served by any registry): builds handler Messages: what with an arg1, an obj, or a Result of data or of an error.
package com.tuyasmart.stencil.utils;

import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;

public class MessageUtil {

    public static Message getMessage(int what) {
        Message msg = Message.obtain();
        msg.what = what;
        return msg;
    }

    public static Message getMessage(int what, int arg1) {
        Message msg = getMessage(what);
        msg.arg1 = arg1;
        return msg;
    }

    public static Message getMessage(int what, Object obj) {
        Message msg = getMessage(what);
        msg.obj = obj;
        return msg;
    }

    public static Message getResultMessage(int what, Object data) {
        return getMessage(what, new Result(data));
    }

    public static Message getCallFailMessage(int what, String errorCode, String errorMsg) {
        return getMessage(what, new Result(errorCode, errorMsg));
    }
}
