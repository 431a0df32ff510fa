/*
 * Shares text, images, music, video or web pages to a chat or to the timeline through the WeChat
 * SDK, and can also hand one or more image files straight to the WeChat client. init must run
 * before share, because share and sendMessageToWX call methods on api. share checks that the
 * client is installed and supports the target, resolves a LOCAL_IMG path (downloading remote URLs
 * first), then builds a request with createMessage and the add* helpers and sends it. The callback
 * stored by share is kept on the singleton until onResponse maps the client's result code to
 * onSuccess, onCancel or onError, or until onDestroy clears it.
 */
package com.tuya.share.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;

import java.io.File;
import java.util.ArrayList;

enum WechatShareHelper implements IShare {

    /**
     * SingleTon!
     */
    INSTANCE;

    /**
     * Created and registered in init; stays null until init has been called.
     */
    private IWXAPI api;
    /**
     * The callback of the latest share that passed the install and version checks; read by
     * onResponse and set to null by onDestroy.
     */
    private ShareCallback callback;

    /**
     * Rejects a null or empty app id with a RuntimeException before creating the API object, so
     * api is only assigned for a non-empty id.
     */
    void init(Context context, String wecatAppId) {
        if (TextUtils.isEmpty(wecatAppId)) {
            throw new RuntimeException("AppId of Wechat must not be empty!");
        }
        api = WXAPIFactory.createWXAPI(context, wecatAppId);
        api.registerApp(wecatAppId);
    }

    /**
     * Each failure path reports a fixed code through the given callback, if it is not null, and
     * returns without sending: 10001 when the client is missing, 10002 when a timeline share needs
     * a newer client, 10004 for an empty or missing local image, and 10005 when a download fails.
     */
    @Override
    public void share(final Activity activity, final ShareInfo shareInfo, ShareCallback callback) {
        // 未安装微信客户端错误
        if (!api.isWXAppInstalled()) {
            if (callback != null) {
                callback.onError(10001, activity.getString(R.string.share_wx_uninstall));
            }
            return;
        }
        // The version check applies only to the timeline; a chat share skips it whatever the
        // client reports.
        final boolean isTimeLine = shareInfo.getPlatform() == SharePlatform.WECHAT_TIMELINE;
        // 微信版本太低：不支持分享到朋友圈
        if (isTimeLine && (api.getWXAppSupportAPI() < 0x21020001)) {
            if (callback != null) {
                callback.onError(10002, activity.getString(R.string.share_wx_version_low_error));
            }
            return;
        }
        // Stored only after both client checks pass, so a share that fails those checks leaves the
        // earlier callback in place for onResponse.
        this.callback = callback;
        // 为单张图片分享
        if (shareInfo.getParams().containsKey("LOCAL_IMG")) {
            final String localImgPath = shareInfo.getParams().getString("LOCAL_IMG");
            // 参数错误
            if (TextUtils.isEmpty(localImgPath)) {
                if (callback != null) {
                    callback.onError(10004, activity.getString(R.string.share_img_not_found));
                }
                return;
            }
            // 分享网络图片
            if (Utils.isRemoteUrl(localImgPath)) {
                // Remote images are downloaded first; the send happens later, inside the
                // Downloader callback, so share returns before anything is sent.
                Downloader.downloadFile(activity, localImgPath, new Downloader.ResultCallback() {
                    @Override
                    public void onSuccess(String absPath) {
                        // Replacing LOCAL_IMG with the downloaded file's path lets addImage and
                        // addTitleSummaryAndThumb decode a local file instead of the URL.
                        shareInfo.getParams().putString("LOCAL_IMG", absPath);
                        sendMessageToWX(activity, shareInfo, callback, isTimeLine);
                    }

                    @Override
                    public void onFailed() {
                        if (callback != null) {
                            callback.onError(10005, activity.getString(R.string.share_download_error));
                        }
                    }
                });
            } else if (Utils.isFileExist(localImgPath)) {
                // A local file that exists is sent right away.
                sendMessageToWX(activity, shareInfo, callback, isTimeLine);
            } else {
                // 参数错误
                if (callback != null) {
                    callback.onError(10004, activity.getString(R.string.share_img_not_found));
                }
                return;
            }
        } else {
            // Without LOCAL_IMG, nothing is checked in advance; createMessage alone decides from
            // SHARE_TYPE whether the params are usable.
            sendMessageToWX(activity, shareInfo, callback, isTimeLine);
        }
    }

    @Override
    public void onDestroy() {
        // After this, onResponse ignores any result until the next share stores a new callback.
        this.callback = null;
    }

    /**
     * 通过调用微信客户端分享单张图片
     */
    void shareSingleImageWithoutSDK(Context context, ShareInfo shareInfo) {
        // 检查图片参数是否存在
        if (!shareInfo.getParams().containsKey("LOCAL_IMG")) {
            return;
        }
        // Skips the SDK: the image path is wrapped as a file Uri and sent with ACTION_SEND
        // straight to a WeChat activity, so no result reaches onResponse through this method.
        Utils.disableStrictMode();
        Uri uri = Uri.fromFile(new File(shareInfo.getParams().getString("LOCAL_IMG")));
        Intent intent = new Intent();
        ComponentName comp;
        // The target activity depends only on the platform: the timeline screen for
        // WECHAT_TIMELINE, the image share screen for any other platform.
        if (shareInfo.getPlatform() == SharePlatform.WECHAT_TIMELINE) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        }
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // SUMMARY goes in as is, so the extra is null when the key was never added.
        intent.putExtra("Kdescription", shareInfo.getParams().getString("SUMMARY"));
        context.startActivity(intent);
    }

    /**
     * 通过调用微信客户端分享多张图片
     */
    void shareMultipleImagesWithoutSDK(Context context, ShareInfo shareInfo) {
        // 检查图片参数是否存在
        if (!shareInfo.getParams().containsKey("MULTI_LOCAL_IMGS")) {
            return;
        }
        ArrayList<String> urls = shareInfo.getParams().getStringArrayList("MULTI_LOCAL_IMGS");
        // The key may exist but hold a value that getStringArrayList returns as null; nothing is
        // sent in that case.
        if (urls == null) return;
        Utils.disableStrictMode();
        Intent intent = new Intent();
        ComponentName comp;
        if (shareInfo.getPlatform() == SharePlatform.WECHAT_TIMELINE) {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        } else {
            comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        }
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (String url : urls) {
            imageUris.add(Uri.parse("file:///" + url));
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        intent.setType("image/*");
        intent.putExtra("Kdescription", shareInfo.getParams().getString("SUMMARY"));
        context.startActivity(intent);
    }

    /**
     * 处理结果回调
     */
    void onResponse(Context context, BaseResp resp) {
        // Only errCode is used from the SDK response.
        onResponse(context, resp.errCode);
    }

    /**
     * 处理结果回调
     */
    void onResponse(Context context, int errCode) {
        // A local copy keeps one callback for the whole switch even if onDestroy clears the field
        // meanwhile.
        ShareCallback callback = this.callback;
        if (callback == null) return;
        // ERR_OK maps to success and ERR_USER_CANCEL to cancel; any other code becomes error
        // 10008.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                callback.onSuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                callback.onCancel();
                break;
            default:
                callback.onError(10008, context.getString(R.string.share_failed));
                break;

        }
    }

    /**
     * Uses the callback passed in, not the field, so a failure to build the message reaches this
     * share's caller even after onDestroy.
     */
    private void sendMessageToWX(Activity activity, ShareInfo shareInfo, ShareCallback callback, boolean isTimeLine) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // createMessage returns null for an unknown SHARE_TYPE or when a helper reports failure,
        // which is reported as error 10006.
        req.message = createMessage(activity, req, shareInfo.getParams());
        if (req.message == null) {
            if (callback != null) {
                callback.onError(10006, activity.getString(R.string.share_resource_error));
            }
            return;
        }
        // Any platform other than WECHAT_TIMELINE goes to a chat session.
        req.scene = isTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Because Bundle.getInt returns 0 for a missing key, params without SHARE_TYPE are built as a
     * text message; for example SHARE_TYPE 4 goes to addPage, and 7 hits the default case and
     * yields null.
     */
    private WXMediaMessage createMessage(Context context, SendMessageToWX.Req request, Bundle params) {
        WXMediaMessage message = new WXMediaMessage();
        int msgType = params.getInt("SHARE_TYPE");
        boolean error;
        // 0: 文本, 1: 图片, 2: 音乐, 3: 视频, 4: 网页
        switch (msgType) {
            case 0:
                error = !addText(context, request, message, params);
                break;
            case 1:
                error = !addImage(context, request, message, params);
                break;
            case 2:
                error = !addMusic(context, request, message, params);
                break;
            case 3:
                error = !addVideo(context, request, message, params);
                break;
            case 4:
                error = !addPage(context, request, message, params);
                break;
            default:
                error = true;
        }
        return error ? null : message;
    }

    /**
     * A missing TEXT leaves both the text and the description null; this helper always returns
     * true.
     */
    private boolean addText(Context context, SendMessageToWX.Req request, WXMediaMessage message, Bundle params) {
        WXTextObject textObject = new WXTextObject();
        textObject.text = params.getString("TEXT");
        message.mediaObject = textObject;
        message.description = textObject.text;
        request.transaction = buildTransaction("text");
        return true;
    }

    /**
     * LOCAL_IMG wins over RES_IMG: a path is stored on the image object by reference, while a
     * resource is decoded and passed as a bitmap.
     */
    private boolean addImage(Context context, SendMessageToWX.Req request, WXMediaMessage message, Bundle params) {
        Bitmap bmp;
        WXImageObject wxImageObject;
        if (params.containsKey("LOCAL_IMG")) {
            String url = params.getString("LOCAL_IMG");
            wxImageObject = new WXImageObject();
            wxImageObject.imagePath = url;
            bmp = BitmapFactory.decodeFile(url);
        } else {
            bmp = BitmapFactory.decodeResource(context.getResources(), params.getInt("RES_IMG"));
            wxImageObject = new WXImageObject(bmp);
        }
        message.mediaObject = wxImageObject;
        // The thumbnail is made from the same bitmap that was decoded for the image.
        message.thumbData = BitmapUtils.bmpToByteArray(bmp);
        request.transaction = buildTransaction("img");
        return true;
    }

    /**
     * The music, video and page helpers each set their URL, then share the title, summary and
     * thumbnail handling.
     */
    private boolean addMusic(Context context, SendMessageToWX.Req request, WXMediaMessage message, Bundle params) {
        WXMusicObject music = new WXMusicObject();
        music.musicUrl = params.getString("MUSIC_URL");
        message.mediaObject = music;
        if (!addTitleSummaryAndThumb(context, message, params)) {
            return false;
        }
        request.transaction = buildTransaction("music");
        return true;
    }

    /**
     * VIDEO_URL is stored as given, even when it is null.
     */
    private boolean addVideo(Context context, SendMessageToWX.Req request, WXMediaMessage message, Bundle params) {
        WXVideoObject videoObject = new WXVideoObject();
        videoObject.videoUrl = params.getString("VIDEO_URL");
        message.mediaObject = videoObject;
        if (!addTitleSummaryAndThumb(context, message, params)) {
            return false;
        }
        request.transaction = buildTransaction("video");
        return true;
    }

    /**
     * PAGE_URL is stored as given; a missing key leaves it null.
     */
    private boolean addPage(Context context, SendMessageToWX.Req request, WXMediaMessage message, Bundle params) {
        WXWebpageObject pageObject = new WXWebpageObject();
        pageObject.webpageUrl = params.getString("PAGE_URL");
        message.mediaObject = pageObject;
        if (!addTitleSummaryAndThumb(context, message, params)) {
            return false;
        }
        request.transaction = buildTransaction("webpage");
        return true;
    }

    /**
     * Title and summary are set only when their keys exist, and a thumbnail is decoded from
     * LOCAL_IMG if present, otherwise from RES_IMG; with neither key, no thumbnail is set. It
     * always returns true.
     */
    private boolean addTitleSummaryAndThumb(Context context, WXMediaMessage message, Bundle params) {

        if (params.containsKey("TITLE")) {
            message.title = params.getString("TITLE");
        }
        if (params.containsKey("SUMMARY")) {
            message.description = params.getString("SUMMARY");
        }
        if (params.containsKey("LOCAL_IMG") || params.containsKey("RES_IMG")) {
            Bitmap thumbBmp;
            if (params.containsKey("LOCAL_IMG")) {
                thumbBmp = BitmapFactory.decodeFile(params.getString("LOCAL_IMG"));
            } else {
                thumbBmp = BitmapFactory.decodeResource(context.getResources(), params.getInt("RES_IMG"));
            }
            message.thumbData = BitmapUtils.bmpToByteArray(thumbBmp);
        }
        return true;
    }

    /**
     * Every caller passes a literal type, so the result is the type plus the current milliseconds,
     * for example "img" and 12345 give "img12345".
     */
    private String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
