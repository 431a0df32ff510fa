// Stand-in for the vendor's ProgressUtil (not served by any registry): one loading dialog at a time, shown over the given screen and hidden on request.
package com.tuya.smart.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

    private static ProgressDialog dialog;

    public static void showLoading(Context context, String message) {
        showLoading(context, message, null);
    }

    public static void showLoading(Context context, int messageId) {
        showLoading(context, context.getString(messageId), null);
    }

    public static void showLoading(Context context, String message, DialogInterface.OnCancelListener cancelListener) {
        hideLoading();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelListener != null);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    public static boolean isShowLoading() {
        return dialog != null && dialog.isShowing();
    }

    public static void hideLoading() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // its window is already gone with its activity
                }
            }
            dialog = null;
        }
    }
}
