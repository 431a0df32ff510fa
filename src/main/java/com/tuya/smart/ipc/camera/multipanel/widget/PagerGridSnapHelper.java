/*
 * Snaps a horizontally paging RecyclerView grid to pages. On a fling faster than FLING_THRESHOLD,
 * onFling asks MultiGridLayoutManager for the next or previous page position and smooth-scrolls
 * there. When scrolling settles, the SnapHelper base calls findSnapView and
 * calculateDistanceToFinalSnap, and both hand the work to MultiGridLayoutManager. The RecyclerView
 * saved in attachToRecyclerView is needed by onFling and createScroller, so attaching must come
 * first.
 */
package com.tuya.smart.ipc.camera.multipanel.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {
    /**
     * One value serves as both the minimum fling speed and the direction cutoff in
     * findTargetSnapPosition.
     */
    private static int FLING_THRESHOLD = 100;

    private RecyclerView mRecyclerView;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView)
            throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        // The view is kept after the base attach so onFling can reach its layout manager and
        // adapter, and createScroller its context.
        mRecyclerView = recyclerView;
    }

    @Nullable
    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Returning null tells the base class it cannot smooth-scroll for a layout manager that
        // gives no scroll vectors.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        if (mRecyclerView == null) {

            return null;
        }

        return new PagerGridSmoothScroller(mRecyclerView.getContext());
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int targetPos = layoutManager.getPosition(targetView);
        // For any other layout manager the answer stays {0, 0}, so the view is not moved.
        int[] out = new int[2];

        if (layoutManager instanceof MultiGridLayoutManager) {
            MultiGridLayoutManager gridLayoutManager = (MultiGridLayoutManager) layoutManager;

            out = gridLayoutManager.findSnapOffset(targetPos);
        }

        return out;
    }

    //找出当前停留在哪个view，根据此view算距离
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof MultiGridLayoutManager) {
            return ((MultiGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(
            RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof MultiGridLayoutManager) {
            MultiGridLayoutManager gridLayoutManager = (MultiGridLayoutManager) layoutManager;

            // Only horizontal scrolling picks a page. For example, velocityX 250 gives the next
            // page, -250 the previous page, and 80 gives NO_POSITION.
            if (gridLayoutManager.canScrollHorizontally()) {
                if (velocityX > FLING_THRESHOLD) {
                    int nextPage = gridLayoutManager.findNextPageByFirstPos();

                    return nextPage;
                } else if (velocityX < -FLING_THRESHOLD) {
                    int prePage = gridLayoutManager.findPrePageByFirstPos();

                    return prePage;
                }
            }
        }

        return RecyclerView.NO_POSITION;
    }

    private boolean snapFromFling(
            @NonNull RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        // This scroller comes from the base createSnapScroller, not from the createScroller
        // override above.
        LinearSmoothScroller smoothScroller = createSnapScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }

        int targetPos = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // NO_POSITION returns false, which leaves the fling to RecyclerView's normal handling.
        if (targetPos == RecyclerView.NO_POSITION) {
            return false;
        }

        smoothScroller.setTargetPosition(targetPos);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        // Depends on attachToRecyclerView having stored mRecyclerView.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {

            return false;
        }

        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {

            return false;
        }

        int minFlingVelocity = FLING_THRESHOLD;

        // Short-circuiting means snapFromFling only runs for fast enough horizontal flings.
        // Returning true consumes the fling.
        return Math.abs(velocityX) > minFlingVelocity
                && snapFromFling(layoutManager, velocityX, velocityY);
    }
}
