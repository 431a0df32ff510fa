/*
 * Draws a thin theme-colored line under each visible row of a RecyclerView. getItemOffsets
 * reserves that line's height only below the first item, while onDraw paints a line below every
 * attached child.
 */
package com.tuya.smart.scene.logs.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.theme.TyTheme;
import com.tuya.smart.utils.DensityUtil;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Half a dp converted to pixels once, when the class loads, using the application context.
     */
    private static final int HEIGHT = DensityUtil.dip2px(MicroContext.getApplication(), 0.5f);
    private  Paint mPaint = new Paint();

    public DividerItemDecoration() {
        mPaint.setColor(TyTheme.INSTANCE.B3().getN7());
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Every other position, including NO_POSITION for a view no longer in the adapter, gets no
        // extra space.
        if(position == 0){
            outRect.set(0, 0, 0, HEIGHT);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = parent.getPaddingLeft();
            // Adds the child's bottom margin and current Y translation so the line moves with the
            // row during item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
            int right = parent.getWidth() - parent.getPaddingRight();
            int bottom = top + HEIGHT;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
