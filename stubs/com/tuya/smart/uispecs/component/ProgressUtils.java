// Stand-in for the vendor's ProgressUtils (not served by any registry): the full-page and in-page loading views, both shown as the one loading dialog of ProgressUtil; and loading dialogs the caller keeps.
package com.tuya.smart.uispecs.component;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.tuya.smart.utils.ProgressUtil;

public class ProgressUtils {

    public static void showLoadingViewFullPage(Context context) {
        ProgressUtil.showLoading(context, "");
    }

    public static void showLoadingViewFullPage(Context context, int messageId) {
        ProgressUtil.showLoading(context, messageId);
    }

    public static void hideLoadingViewFullPage() {
        ProgressUtil.hideLoading();
    }

    public static void showLoadViewInPage(Context context) {
        ProgressUtil.showLoading(context, "");
    }

    public static void showLoadViewInPage(Context context, String message) {
        ProgressUtil.showLoading(context, message);
    }

    public static void hideLoadingViewInPage() {
        ProgressUtil.hideLoading();
    }

    /** A loading dialog of the caller's own, shown, for the caller to dismiss. */
    public static Dialog showLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
