// Stand-in for the vendor camera bundle's RippleGroupView (not served by any registry): the talking indicator of a camera
// cell; its animation is a plain shown/hidden wave child.
package com.tuya.smart.camera.uiview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RippleGroupView extends FrameLayout {
    private final View indicator;
    private final View wave;

    public RippleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new View(context);
        wave = new View(context);
        addView(indicator);
        addView(wave);
        indicator.setVisibility(GONE);
        wave.setVisibility(GONE);
    }

    public void showMonidicator() {
        indicator.setVisibility(VISIBLE);
    }

    public void dismissMonidicator() {
        indicator.setVisibility(GONE);
    }

    public void showWaveAnimation() {
        wave.setVisibility(VISIBLE);
    }

    public void clearWaveAnimation() {
        wave.setVisibility(GONE);
    }
}
