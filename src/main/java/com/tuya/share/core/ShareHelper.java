/*
 * Routes shares to the WeChat or QQ helpers and forwards their result signals. init reads a
 * platform-to-app-id map, initialises the matching helper, and sets hasWecht or hasQQ, which
 * TuyaShare reads to decide which buttons to show. Each share method checks connectivity first and
 * reports error 10007 when offline. It then clears both helpers' pending state before starting the
 * new share. onActivityResult and onResponse pass results from the host to the QQ and WeChat
 * helpers.
 */
package com.tuya.share.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;

import java.util.Map;

public enum  ShareHelper {

    INSTANCE;

    /**
     * Set only by init and never reset, so a platform stays enabled even after a later init call
     * without it.
     */
    public boolean hasWecht = false;
    public boolean hasQQ = false;

    public void init(Context context, Map<SharePlatform, String> map) {
        // Both WeChat keys initialise the same helper, so a map with session and timeline entries
        // calls WechatShareHelper.init once per entry. The same holds for QQ and QZONE.
        for(Map.Entry<SharePlatform, String> entry : map.entrySet()) {
            switch (entry.getKey()) {
                case WECHAT_SESSION:
                case WECHAT_TIMELINE:
                    hasWecht = true;
                    WechatShareHelper.INSTANCE.init(context, entry.getValue());
                    break;
                case QQ:
                case QZONE:
                    hasQQ = true;
                    QQShareHelper.INSTANCE.init(context, entry.getValue());
                    break;
                default:
                    break;
            }
        }
    }

    public void share(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        // Platforms other than the four handled here are ignored without invoking the callback.
        switch (shareInfo.getPlatform()) {
            case WECHAT_SESSION:
            case WECHAT_TIMELINE:
                shareWechat(activity, shareInfo, callback);
                break;
            case QQ:
            case QZONE:
                shareQQ(activity, shareInfo, callback);
                break;
            default:
                break;
        }
    }

    /**
     * 分享到QQ/Qzone
     * @param activity
     * @param shareInfo
     * @param callback
     */
    public void shareQQ(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        if (!Utils.isNetworkConnected(activity)) {
            if (callback != null) {
                callback.onError(10007, activity.getString(R.string.share_network_error));
            }
            return;
        }
        // Releases both helpers' state from earlier shares before starting, so the QQ listener
        // from a previous share is dropped first.
        clear();
        QQShareHelper.INSTANCE.share(activity, shareInfo, callback);
    }

    /**
     * 分享到微信
     * @param activity
     * @param shareInfo
     * @param callback
     */
    public void shareWechat(Activity activity, ShareInfo shareInfo, ShareCallback callback) {
        if (!Utils.isNetworkConnected(activity)) {
            if (callback != null) {
                callback.onError(10007, activity.getString(R.string.share_network_error));
            }
            return;
        }
        clear();
        WechatShareHelper.INSTANCE.share(activity, shareInfo, callback);
    }

    /**
     * 跳过SDK，快速分享图片到微信
     * @param context
     * @param shareInfo
     * @param callback
     */
    public void shareWechatSingleImageWithoutSDK(Context context, ShareInfo shareInfo, ShareCallback callback) {
        if (!Utils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onError(10007, context.getString(R.string.share_network_error));
            }
            return;
        }
        clear();
        // callback is used only for the offline error and is not passed on, so the outcome of this
        // share is not reported through it.
        WechatShareHelper.INSTANCE.shareSingleImageWithoutSDK(context, shareInfo);
    }

    /**
     * 跳过SDK，快速分享多张图片到微信
     * @param context
     * @param shareInfo
     * @param callback
     */
    public void shareWechatMultipleImageWithoutSDK(Context context, ShareInfo shareInfo, ShareCallback callback) {
        if (!Utils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onError(10007, context.getString(R.string.share_network_error));
            }
            return;
        }
        clear();
        WechatShareHelper.INSTANCE.shareMultipleImagesWithoutSDK(context, shareInfo);
    }

    /**
     * 清空资源
     */
    public void clear() {
        WechatShareHelper.INSTANCE.onDestroy();
        QQShareHelper.INSTANCE.onDestroy();
    }

    /**
     * 接受 QQ/Qzone 分享成功，失败，取消信号
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs to be called from the host activity's onActivityResult, since the QQ listener only
        // hears results through this path.
        QQShareHelper.INSTANCE.onActivityResult(requestCode, resultCode, data);
    }

    @Deprecated
    public void onNewIntent(Intent intent) {
        //unused
    }

    /**
     * 接受 微信 分享成功，失败，取消信号
     * @param context
     * @param baseResp
     */
    public void onResponse(Context context, BaseResp baseResp) {
        WechatShareHelper.INSTANCE.onResponse(context, baseResp);
    }

    /**
     * 接受 微信 分享成功，失败，取消信号
     * @param context
     * @param result
     */
    public void onResponse(Context context, int result) {
        WechatShareHelper.INSTANCE.onResponse(context, result);
    }
}
