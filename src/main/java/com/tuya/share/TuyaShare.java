/*
 * Presents a bottom-sheet chooser for sharing one web page to WeChat chat, WeChat timeline or QQ,
 * and turns the tapped button into a page-share request. init passes the platform-to-app-id map to
 * ShareHelper, which records which platforms are configured. share reads those flags, so init has
 * to run first or no sheet appears. Each button builds a platform-specific ShareInfo from the same
 * ShareInfoWrapper fields and passes it to ShareHelper with the caller's callback. It then closes
 * the sheet after a delay.
 */
package com.tuya.share;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tuya.share.core.ShareCallback;
import com.tuya.share.core.ShareHelper;
import com.tuya.share.core.model.QQShareInfo;
import com.tuya.share.core.model.ShareInfo;
import com.tuya.share.core.model.SharePlatform;
import com.tuya.share.core.model.WechatShareInfo;

import java.util.Map;

/**
 * Single-constant enum, so TuyaShare.INSTANCE is the one shared entry point and needs no
 * construction.
 */
public enum TuyaShare {

    INSTANCE;

    public void init(Context context, Map<SharePlatform, String> map) {
        ShareHelper.INSTANCE.init(context, map);
    }

    public void share(Activity activity, ShareInfoWrapper shareInfoWrapper, ShareCallback callback) {
        // Defaults to a 500 ms gap between starting a share and dismissing the sheet.
        share(activity, shareInfoWrapper, callback, 500);
    }

    public void share(final Activity activity, final ShareInfoWrapper shareInfoWrapper, final ShareCallback callback, final long delayMillis) {
        // When neither platform was configured, nothing is shown and the callback is never
        // invoked.
        if(ShareHelper.INSTANCE.hasWecht || ShareHelper.INSTANCE.hasQQ) {
            final BottomSheetDialog dialog = new BottomSheetDialog(activity);
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
            View btnWeixin = contentView.findViewById(R.id.btnWeixin);
            // Both WeChat buttons follow the same flag, so they appear or hide together. Hidden
            // buttons use GONE, so they take no space in the layout.
            btnWeixin.setVisibility(ShareHelper.INSTANCE.hasWecht? View.VISIBLE : View.GONE);
            btnWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWeixin(activity, shareInfoWrapper, callback);
                    // The share starts first, and the sheet is closed later through the view's
                    // message queue, so the dialog stays up for delayMillis after the tap.
                    dismissDialog(v, dialog, delayMillis);
                }
            });
            View btnWeixinTimeline = contentView.findViewById(R.id.btnWeixinTimeline);
            btnWeixinTimeline.setVisibility(ShareHelper.INSTANCE.hasWecht? View.VISIBLE : View.GONE);
            btnWeixinTimeline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWeixinTimeline(activity, shareInfoWrapper, callback);
                    dismissDialog(v, dialog, delayMillis);
                }
            });
            View btnQQ = contentView.findViewById(R.id.btnQQ);
            btnQQ.setVisibility(ShareHelper.INSTANCE.hasQQ? View.VISIBLE : View.GONE);
            btnQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareQQ(activity, shareInfoWrapper, callback);
                    dismissDialog(v, dialog, delayMillis);
                }
            });

            View separate = contentView.findViewById(R.id.separate);
            ConstraintLayout container = (ConstraintLayout) contentView.findViewById(R.id.container);
            // Anchors the divider below btnWeixin when WeChat is configured, otherwise below
            // btnQQ. The outer check requires one of the two flags, so the final fallback is not
            // reached here.
            View topView = ShareHelper.INSTANCE.hasWecht? btnWeixin : ShareHelper.INSTANCE.hasQQ? btnQQ : btnWeixin;
            ConstraintSet constraintSet = new ConstraintSet();
            // clone copies the container's current constraints, so applying the set back changes
            // only the divider's top link.
            constraintSet.clone(container);
            constraintSet.connect(separate.getId(), ConstraintSet.TOP, topView.getId(), ConstraintSet.BOTTOM);
            constraintSet.applyTo(container);

            contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel always uses 200 ms, whatever delayMillis the caller passed.
                    dismissDialog(v, dialog, 200);
                }
            });
            dialog.setContentView(contentView);
            dialog.show();
        }
    }

    /**
     * postDelayed on the tapped view runs dismiss on the main thread after the delay. With the
     * default 500, the sheet closes half a second after the tap.
     */
    private void dismissDialog(View child, final BottomSheetDialog dialog, long delayMillis) {
        child.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, delayMillis);
    }

    private void shareWeixin(Activity activity, ShareInfoWrapper shareInfoWrapper, ShareCallback callback) {
        ShareInfo shareInfo = WechatShareInfo.createPageInfo(false,
                shareInfoWrapper.title,
                shareInfoWrapper.summary,
                shareInfoWrapper.targetUrl,
                shareInfoWrapper.imgUrl);
        ShareHelper.INSTANCE.shareWechat(activity, shareInfo, callback);
    }

    private void shareWeixinTimeline(Activity activity, ShareInfoWrapper shareInfoWrapper, ShareCallback callback) {
        // Identical to shareWeixin except that the first argument is true instead of false.
        ShareInfo shareInfo = WechatShareInfo.createPageInfo(true,
                shareInfoWrapper.title,
                shareInfoWrapper.summary,
                shareInfoWrapper.targetUrl,
                shareInfoWrapper.imgUrl);
        ShareHelper.INSTANCE.shareWechat(activity, shareInfo, callback);
    }

    private void shareQQ(Activity activity, ShareInfoWrapper shareInfoWrapper, ShareCallback callback) {
        // QQ's factory takes its arguments in a different order from the WeChat one: app name
        // first, and the image URL before the summary and target URL.
        ShareInfo shareInfo = QQShareInfo.createPageInfo(shareInfoWrapper.appName,
                shareInfoWrapper.title,
                shareInfoWrapper.imgUrl,
                shareInfoWrapper.summary,
                shareInfoWrapper.targetUrl);
        ShareHelper.INSTANCE.shareQQ(activity, shareInfo, callback);
    }
}
