// Stand-in for the vendor panel's HorizontalPageLayoutManager (not served by any registry): lays items out in the given
// number of rows, scrolling sideways (PagingScrollHelper snaps it to pages).
package com.tuya.smart.panel.base.view.horizontalPage;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalPageLayoutManager extends GridLayoutManager {
    public HorizontalPageLayoutManager(int rows, int columns) {
        super(null, rows, RecyclerView.HORIZONTAL, false);
    }
}
