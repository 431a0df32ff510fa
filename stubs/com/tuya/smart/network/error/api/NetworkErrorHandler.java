// Stand-in for the vendor's NetworkErrorHandler (not served by any registry): shows a failed call's error message as a toast.
package com.tuya.smart.network.error.api;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class NetworkErrorHandler {

    public static void showErrorTip(Context context, String errorCode, String errorMsg) {
        if (context == null) {
            return;
        }
        String text = !TextUtils.isEmpty(errorMsg) ? errorMsg : errorCode;
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showErrorTip(Context context, int errorCode, String errorMsg) {
        showErrorTip(context, String.valueOf(errorCode), errorMsg);
    }
}
