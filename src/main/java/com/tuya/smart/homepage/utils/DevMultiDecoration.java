/*
 * Spaces RecyclerView items by giving each one half the horizontal gap on both sides, so two
 * neighbours are separated by the full gap. Each item also gets the full vertical gap above it and
 * none below.
 */
package com.tuya.smart.homepage.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DevMultiDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;

    public DevMultiDecoration(int vertical, int horizontal) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);
        // Integer halving drops an odd pixel: a gap of 15 gives 7 per side, or 14 between two
        // items.
        outRect.left = horizontal / 2;
        outRect.right = horizontal / 2;

        if (pos == 0 || pos == 1) {
            outRect.top = vertical;
        } else {
            outRect.top = vertical;
        }

        outRect.bottom = 0;
    }
}
