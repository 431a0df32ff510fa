package com.tuya.share.core.model;

/**
 * This class can create {@link ShareInfo} object of {@link SharePlatform#QQ}!
 */
public final class QQShareInfo {

    /**
     * 创建QQ分享窗口
     *
     * @param appName 应用名称
     * @param title   标题
     * @param image   图片地址
     * @param summary 摘要
     * @param url     跳转地址
     */
    public static ShareInfo createPageInfo(String appName, String title, String image, String summary, String url) {
        // req_type selects the kind: 1 page, 5 local image, 2 audio, 6 app. Every QQ factory sets
        // cflag to 2. Null or empty string arguments are dropped by the builder, so they end up as
        // absent keys, not null values.
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 1)
                .addParam("appName", appName)
                .addParam("title", title)
                .addParam("imageUrl", image)
                .addParam("summary", summary)
                .addParam("targetUrl", url)
                .addParam("cflag", 2)
                .create();
    }

    /**
     * 创建单张图片分享分享窗口
     *
     * @param appName       应用名称
     * @param imageLocalUrl 图片本地地址
     */
    public static ShareInfo createSingleImageInfo(String appName, String imageLocalUrl) {
        // Only a local path is passed; there are no title, summary or target keys.
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 5)
                .addParam("imageLocalUrl", imageLocalUrl)
                .addParam("appName", appName)
                .addParam("cflag", 2)
                .create();
    }

    /**
     * 创建音频分享窗口
     *
     * @param appName   应用名称
     * @param title     标题
     * @param image     图片地址
     * @param summary   摘要
     * @param audioUrl  音频地址
     * @param targetUrl 跳转地址
     */
    public static ShareInfo createMusicInfo(String appName, String title, String image, String summary, String audioUrl, String targetUrl) {
        // Adds audio_url on top of the page fields; targetUrl is the jump target.
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 2)
                .addParam("appName", appName)
                .addParam("title", title)
                .addParam("imageUrl", image)
                .addParam("summary", summary)
                .addParam("audio_url", audioUrl)
                .addParam("targetUrl", targetUrl)
                .addParam("cflag", 2)
                .create();
    }

    /**
     * 创建应用分享窗口
     *
     * @param appName 应用名称
     * @param title   标题
     * @param image   图片地址
     * @param summary 摘要
     */
    public static ShareInfo createAppInfo(String appName, String title, String image, String summary) {
        // No targetUrl key is set for this kind.
        return new ShareInfo.Builder(SharePlatform.QQ)
                .addParam("req_type", 6)
                .addParam("appName", appName)
                .addParam("title", title)
                .addParam("imageUrl", image)
                .addParam("summary", summary)
                .addParam("cflag", 2)
                .create();
    }

}
