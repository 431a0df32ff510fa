/*
 * Manages one app-wide full-screen loading dialog held in static fields, so every caller shares
 * the same dialog. showLoadingViewFullPage builds and shows it on the main thread, either directly
 * or through Activity.runOnUiThread; from another thread with a non-Activity context it only shows
 * a toast. fullPageLoadingShow builds a new dialog only when none is showing.
 * hideLoadingViewFullPage dismisses it while its Activity is still alive and then always clears
 * the reference, so the next show starts fresh.
 */
package com.tuya.smart.deviceconfig.viewutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.utils.ToastUtil;

public final class GlobalProgress {

    /**
     * The loading box that shields the background under full screen.
     */
    private static Dialog mLoadingFullPage;
    /**
     * The other dialog fields are only stored and returned through their accessors; nothing in
     * this class shows or hides them.
     */
    private static Dialog mLoadingInPage;
    private static Dialog mLoadingInPageAnimView;
    private static Dialog mProgressLoading;
    private static Dialog mFailView;


    public static Dialog getmLoadingFullPage() {
        return mLoadingFullPage;
    }

    /**
     * Replacing the dialog here also changes what hideLoadingViewFullPage will later dismiss and
     * what fullPageLoadingShow checks before building a new one.
     */
    public static void setmLoadingFullPage(Dialog mLoadingFullPage) {
        GlobalProgress.mLoadingFullPage = mLoadingFullPage;
    }

    public static Dialog getmLoadingInPage() {
        return mLoadingInPage;
    }

    public static void setmLoadingInPage(Dialog mLoadingInPage) {
        GlobalProgress.mLoadingInPage = mLoadingInPage;
    }

    public static Dialog getmLoadingInPageAnimView() {
        return mLoadingInPageAnimView;
    }

    public static void setmLoadingInPageAnimView(Dialog mLoadingInPageAnimView) {
        GlobalProgress.mLoadingInPageAnimView = mLoadingInPageAnimView;
    }

    public static Dialog getmProgressLoading() {
        return mProgressLoading;
    }

    public static void setmProgressLoading(Dialog mProgressLoading) {
        GlobalProgress.mProgressLoading = mProgressLoading;
    }

    public static Dialog getmFailView() {
        return mFailView;
    }

    public static void setmFailView(Dialog mFailView) {
        GlobalProgress.mFailView = mFailView;
    }

    //Make the method private to prevent multiple instances
    private GlobalProgress() {

    }

    /**
     * Full screen loading, pure loading display at the middle of the screen.
     */

    public static synchronized void showLoadingViewFullPage(Context context) {
        // Dialogs must be created and shown on the thread that owns the main looper; comparing
        // loopers tells whether this call is already there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //isMainLooper true, no problem
            fullPageLoadingShow(context, "");
        } else {
            //For non-MainLooper, convert it to MainLooper
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs later on the UI thread, after the synchronized caller has returned,
                        // so it takes the class lock again on its own.
                        fullPageLoadingShow(context, "");
                    }
                });
            } else {
                // With no Activity to post to, no loader is shown at all, only this toast.
                ToastUtil.shortToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }


    /**
     * Full screen loading, displays the given text under the loading at the middle of the screen.
     */
    private static synchronized Dialog fullPageLoadingShow(Context context, String text) {
        // A finishing Activity cannot host a new window, so this returns null and leaves
        // mLoadingFullPage untouched.
        if (context instanceof Activity) {// Avoid crashes
            if (((Activity) context).isFinishing()) {
                return null;
            }
        }
        // Only one full-page loader exists at a time: a second call while one is showing returns
        // the existing dialog, and its text and context are ignored.
        if (mLoadingFullPage == null || !mLoadingFullPage.isShowing()) {
            mLoadingFullPage = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);

            View customView = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
            TextView textView = customView.findViewById(R.id.tv_upgrade_device_cut_off);
            // An empty text, as passed by showLoadingViewFullPage, keeps the layout's default
            // text.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
            mLoadingFullPage.setContentView(customView);
            // Touching outside never closes the loader; it goes away only through
            // hideLoadingViewFullPage.
            mLoadingFullPage.setCanceledOnTouchOutside(false);
            mLoadingFullPage.show();
        }
        return mLoadingFullPage;
    }


    /**
     * Cancel the mask in the full screen.
     */
    public static synchronized void hideLoadingViewFullPage() {
        if (mLoadingFullPage != null) {
            if (mLoadingFullPage.isShowing()) {
                // The dialog's own context wraps the one it was built with, so the base context is
                // unwrapped to reach the owning Activity.
                Context context = ((ContextWrapper) mLoadingFullPage.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    // Activity.isDestroyed exists only from API 17, so older devices check just
                    // isFinishing.
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                            mLoadingFullPage.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            mLoadingFullPage.dismiss();
                        }
                    }
                } else {
                    mLoadingFullPage.dismiss();
                }
            }
            // Cleared even when dismiss was skipped, so the next show builds a new dialog for the
            // current screen.
            mLoadingFullPage = null;
        }
    }

}
