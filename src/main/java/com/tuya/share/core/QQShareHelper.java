/*
 * Wraps the Tencent QQ SDK for sharing to QQ and Qzone and adapts its listener to ShareCallback.
 * init creates the Tencent instance from the app id. share starts the SDK call and keeps the
 * listener in a field. onActivityResult hands the activity result back to the SDK with that
 * listener so the callback fires. onDestroy drops the listener, after which results are ignored.
 */
package com.tuya.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;

enum QQShareHelper implements IShare {

    INSTANCE;

    private Tencent mTencent;

    /**
     * Held between share and onActivityResult, because the SDK reports the outcome only through
     * the activity result passed in there.
     */
    private IUiListener shareListener = null;

    void init(Context ctx, String appId) {
        if (TextUtils.isEmpty(appId)) {
            // An empty or null app id throws at init time.
            throw new RuntimeException("AppId of QQ must not be empty!");
        } else {
            // The application context keeps the SDK instance from holding on to the caller's
            // activity.
            mTencent = Tencent.createInstance(appId, ctx.getApplicationContext());
        }
    }

    @Override
    public void share(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        if (!Utils.isQQInstalled(activity)) {
            if (callback != null) {
                // Error 10000 means QQ is not installed; no SDK call is made.
                callback.onError(10000, activity.getString(R.string.share_qq_uninstall));
            }
            return;
        }

        // Replaces any earlier listener, so only the latest share's callback can receive a result.
        shareListener = new QQUIListener(callback);

        if (shareInfo.getPlatform() == SharePlatform.QQ) {
            mTencent.shareToQQ(activity, shareInfo.getParams(), shareListener);
        } else if (shareInfo.getPlatform() == SharePlatform.QZONE) {
            mTencent.shareToQzone(activity, shareInfo.getParams(), shareListener);
        }
    }

    @Override
    public void onDestroy() {
        shareListener = null;
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareListener != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }

    private static class QQUIListener implements IUiListener {

        private ShareCallback callback;

        QQUIListener(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(UiError uiError) {
            if (callback != null) {
                // SDK errors are reported as code 10008 with the SDK's own message.
                callback.onError(10008, uiError.errorMessage);
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onCancel();
            }
        }

        @Override
        public void onComplete(Object o) {
            if (callback != null) {
                callback.onSuccess();
            }
        }
    }
}
