// Stand-in for the vendor share bundle's WechatShareInfo (not served by any registry): a web page share for Wechat,
// with the keys WechatShareHelper reads (SHARE_TYPE 4 = page).
package com.tuya.share.core.model;

public class WechatShareInfo {

    public static ShareInfo createPageInfo(boolean timeline, String title, String summary, String url, String image) {
        return new ShareInfo.Builder(timeline ? SharePlatform.WECHAT_TIMELINE : SharePlatform.WECHAT_SESSION)
                .addParam("SHARE_TYPE", 4)
                .addParam("TITLE", title)
                .addParam("SUMMARY", summary)
                .addParam("PAGE_URL", url)
                .addParam("LOCAL_IMG", image)
                .create();
    }
}
