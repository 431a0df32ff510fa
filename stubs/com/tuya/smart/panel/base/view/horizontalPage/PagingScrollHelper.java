// Stand-in for the vendor panel's PagingScrollHelper (not served by any registry): a horizontal list that snaps to
// whole pages and tells which page shows.
package com.tuya.smart.panel.base.view.horizontalPage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class PagingScrollHelper {
    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView recyclerView;
    private onPageChangeListener listener;

    public void setUpRecycleView(RecyclerView view) {
        recyclerView = view;
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                if (state != RecyclerView.SCROLL_STATE_IDLE || rv.getWidth() == 0) return;
                int page = Math.round(rv.computeHorizontalScrollOffset() / (float) rv.getWidth());
                int target = page * rv.getWidth() - rv.computeHorizontalScrollOffset();
                if (target != 0) rv.smoothScrollBy(target, 0);
                else if (listener != null) listener.onPageChange(page);
            }
        });
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }

    public int getPageCount() {
        if (recyclerView == null || recyclerView.getWidth() == 0) return 0;
        return (int) Math.ceil(recyclerView.computeHorizontalScrollRange() / (double) recyclerView.getWidth());
    }
}
