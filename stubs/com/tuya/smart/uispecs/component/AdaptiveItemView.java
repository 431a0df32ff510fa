// Stand-in for the vendor ui specs' AdaptiveItemView (not served by any registry): a menu row with a colour mark, title, subtitle and arrow; only the members the scene bundle calls.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdaptiveItemView extends LinearLayout {
    private final ImageView colorMark;
    private final TextView title;
    private final TextView subtitle;
    private final ImageView arrow;

    public AdaptiveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorMark = new ImageView(context);
        title = new TextView(context);
        subtitle = new TextView(context);
        arrow = new ImageView(context);
        addView(colorMark);
        addView(title);
        addView(subtitle);
        addView(arrow);
        colorMark.setVisibility(GONE);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    /** In colour mode the row shows a colour mark instead of a subtitle. */
    public void isImgColorMode(boolean colorMode) {
        colorMark.setVisibility(colorMode ? VISIBLE : GONE);
        subtitle.setVisibility(colorMode ? GONE : VISIBLE);
    }

    public void setImgColorFilter(int color) {
        colorMark.setImageDrawable(new android.graphics.drawable.ColorDrawable(color));
    }

    public void replaceArrow(int resId) {
        arrow.setImageResource(resId);
    }

    public void showArrow() {
        arrow.setVisibility(View.VISIBLE);
    }

    public void hideArrow() {
        arrow.setVisibility(View.GONE);
    }
}
