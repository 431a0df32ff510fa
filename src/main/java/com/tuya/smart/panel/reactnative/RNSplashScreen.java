/*
 * Shows a non-cancelable splash dialog over an activity and later hides it. show keeps the dialog
 * in a field so hide can dismiss it and drop the reference.
 */
package com.tuya.smart.panel.reactnative;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

public class RNSplashScreen {
    private Dialog mSplashDialog;

    public void show(final Activity activity) {
        if (activity == null) return;
        // A finishing activity gets no dialog, so mSplashDialog keeps whatever it held before.
        if (!activity.isFinishing()) {
            mSplashDialog = new Dialog(activity, R.style.SplashScreen_SplashTheme);
            mSplashDialog.setContentView(R.layout.panel_launch_screen);
            mSplashDialog.setCancelable(false);

            /**
             * 按键时结束页面
             */
            mSplashDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Any key, including back, finishes the host activity. Returning false still
                    // lets the dialog handle the key itself.
                    activity.finish();
                    return false;
                }
            });

            if (!mSplashDialog.isShowing()) {
                mSplashDialog.show();
            }
        }
    }

    public void hide(final Activity activity) {
        if (activity == null) return;
        if (mSplashDialog != null && mSplashDialog.isShowing()) {
            // Exceptions from dismiss are swallowed, and the reference is cleared either way, so a
            // second hide does nothing.
            try {
                mSplashDialog.dismiss();
            } catch (Exception ex) {
            }
            mSplashDialog = null;
        }
    }
}
