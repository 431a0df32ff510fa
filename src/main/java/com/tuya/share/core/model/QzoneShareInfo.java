package com.tuya.share.core.model;

import java.util.ArrayList;

/**
 * This class can create {@link ShareInfo} object of {@link SharePlatform#QZONE}!
 */
public final class QzoneShareInfo {

    /**
     * 创建QQ空间分享窗口
     *
     * @param appName 应用名称
     * @param title   标题
     * @param images  图片地址链接列表，可以为空
     * @param summary 摘要
     * @param url     跳转地址
     */
    public static ShareInfo createPageInfo(String appName, String title, ArrayList<String> images, String summary, String url) {
        // Unlike QQ, imageUrl is a string list here, and cflag is not set. A null or empty list
        // leaves the key out entirely.
        return new ShareInfo.Builder(SharePlatform.QZONE)
                .addParam("req_type", 1)
                .addParam("appName", appName)
                .addParam("title", title)
                .addParam("imageUrl", images)
                .addParam("summary", summary)
                .addParam("targetUrl", url)
                .create();
    }

}
