// Stand-in for the vendor ui specs' PagerTab (not served by any registry): the tab strip over a view pager, with its indicator; only the members the scene bundle calls.
package com.tuya.smart.uispecs.component.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PagerTab extends LinearLayout {
    private boolean hasIndicator;
    private int indicatorMode;

    public PagerTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
    }

    public void setIndicatorMode(int indicatorMode) {
        this.indicatorMode = indicatorMode;
    }

    /** Redraws the strip with its indicator shown or not. */
    public void updateIndicator() {
        setWillNotDraw(!hasIndicator);
        invalidate();
    }
}
