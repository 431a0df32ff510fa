// Stand-in for the vendor's ProgressUtils (not served by any registry): the full-page and in-page loading views, both shown as the one loading dialog of ProgressUtil.
package com.tuya.smart.uispecs.component;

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

    public static void showLoadingDialog(Context context) {
        ProgressUtil.showLoading(context, "");
    }
}
