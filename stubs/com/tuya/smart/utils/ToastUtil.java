// Stand-in for the vendor's ToastUtil (not served by any registry): shows short toasts of a text or a string resource.
package com.tuya.smart.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void shortToast(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void shortToast(Context context, int textId) {
        if (context != null) {
            Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String text) {
        shortToast(context, text);
    }

    public static void showToast(Context context, int textId) {
        shortToast(context, textId);
    }
}
