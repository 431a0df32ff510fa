// Stand-in for the vendor panel's CircleIndicator (not served by any registry): a row of page dots, the current one opaque.
package com.tuya.smart.panel.base.view.horizontalPage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CircleIndicator extends LinearLayout {
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void createIndicators(int count, int current) {
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundColor(Color.GRAY);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        updateIndicators(current);
    }

    public void updateIndicators(int current) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setAlpha(i == current ? 1f : 0.3f);
    }
}
