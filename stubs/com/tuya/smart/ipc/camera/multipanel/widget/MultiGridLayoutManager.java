// Stand-in for the vendor camera bundle's MultiGridLayoutManager (not served by any registry): a horizontal grid of
// camera views, ROWS x COLUMNS a page, moved page by page.
package com.tuya.smart.ipc.camera.multipanel.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

public class MultiGridLayoutManager extends GridLayoutManager {
    private final int pageSize;

    public MultiGridLayoutManager(Context context, int rows, int columns) {
        super(context, rows, HORIZONTAL, false);
        pageSize = rows * columns;
    }

    private int currentPageFirst() {
        int first = findFirstVisibleItemPosition();
        return first < 0 ? 0 : Math.round(first / (float) pageSize) * pageSize;
    }

    public View findSnapView() {
        return findViewByPosition(currentPageFirst());
    }

    /** How far to scroll so the page of that position starts at the left edge. */
    public int[] findSnapOffset(int position) {
        View view = findViewByPosition(position / pageSize * pageSize);
        return new int[]{view == null ? 0 : getDecoratedLeft(view) - getPaddingLeft(), 0};
    }

    public int findNextPageByFirstPos() {
        return Math.min(currentPageFirst() + pageSize, Math.max(0, getItemCount() - 1));
    }

    public int findPrePageByFirstPos() {
        return Math.max(currentPageFirst() - pageSize, 0);
    }
}
