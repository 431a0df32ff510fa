/*
 * Gives every RecyclerView item the same space on its left, right and bottom. When topSpacing is
 * true (the default), only the item at position 0 also gets that space above it. Gaps between
 * items therefore stay one space high rather than two.
 */
package com.telvivio.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 为 LinearLayoutManager 提供统一的 ItemDecoration 实现。
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;
    public final boolean topSpacing;

    public LinearItemDecoration(int space) {
        this(space, true);
    }

    public LinearItemDecoration(int space, boolean topSpacing) {
        this.space = space;
        this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0 && topSpacing) {
            outRect.top = space;
        }
        outRect.bottom = space;
        outRect.left = space;
        outRect.right = space;
    }
}
