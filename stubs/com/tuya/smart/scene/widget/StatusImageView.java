// Stand-in for the vendor scene bundle's StatusImageView (not served by any registry): a device icon of a scene card with a status badge; only the members the bundle calls.
package com.tuya.smart.scene.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;

public class StatusImageView extends FrameLayout {
    private final ImageView main;
    private final ImageView status;
    private String mainUrl;

    public StatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        main = new ImageView(context);
        status = new ImageView(context);
        addView(main);
        addView(status);
    }

    /** 0: no background (separators), 1: a light round background (device icons). */
    public void setBackgroundStyle(int style) {
        setBackgroundColor(style == 0 ? Color.TRANSPARENT : Color.parseColor("#1A000000"));
    }

    public void setMainImageScaleType(ScalingUtils.ScaleType scaleType) {
        main.setScaleType(scaleType == ScalingUtils.ScaleType.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
    }

    /** Remote images are not fetched here: a local file or resource uri is shown, anything else falls back to the failure image. */
    public void setMainImage(String url) {
        mainUrl = url;
        if (url != null && (url.startsWith("file:") || url.startsWith("android.resource:"))) {
            main.setImageURI(Uri.parse(url));
        }
    }

    public void setFailureMainImage(int resId) {
        if (mainUrl == null || !(mainUrl.startsWith("file:") || mainUrl.startsWith("android.resource:"))) {
            main.setImageResource(resId);
        }
    }

    public void setStatusIcon(int resId) {
        status.setImageResource(resId);
    }

    public void setStatusVisible(boolean visible) {
        status.setVisibility(visible ? VISIBLE : GONE);
    }
}
