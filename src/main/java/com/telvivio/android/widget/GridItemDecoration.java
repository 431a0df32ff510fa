/*
 * Sets cell offsets so that the grid's outer edges and all gaps measure space pixels; spanCount
 * must be above zero, since it divides.
 */
package com.telvivio.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of {@code space} pixels around and between the cells of a grid of {@code spanCount} columns.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public GridItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A negative adapter position means the view has no position, so no offsets are set.
        if (position < 0) return;
        int column = position % spanCount;
        // Neighbouring right and left offsets add up to space: with space 12 and three columns,
        // the left/right pairs are 12/4, 8/8 and 4/12.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top offset, and every cell's bottom offset spaces the rows
        // apart.
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = space;
    }
}
