// Stand-in for the vendor camera bundle's PagerGridSmoothScroller (not served by any registry): scrolls a camera grid
// to a page, snapping its first item to the start.
package com.tuya.smart.ipc.camera.multipanel.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class PagerGridSmoothScroller extends LinearSmoothScroller {
    public PagerGridSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
