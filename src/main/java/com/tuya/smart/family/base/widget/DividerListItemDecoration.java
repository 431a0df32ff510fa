/*
 * Reserves a gap after each RecyclerView child and fills it with a rectangle in one paint color,
 * so it works as a list divider or plain spacing. Constructors set the orientation, paint color
 * and thickness. getItemOffsets opens the gap on each layout pass. onDraw then paints into it
 * through drawVertical or drawHorizontal. getItemOffsets reads the orientation from a
 * LinearLayoutManager, while onDraw uses the stored mOrientation, so the two must match for the
 * paint to land in the gap.
 */
package com.tuya.smart.family.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.utils.DensityUtil;

public class DividerListItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by both draw methods; its color is fixed once by whichever constructor runs, and
     * three of the four make it transparent.
     */
    private Paint mPaint;
    private Drawable mDivider;
    /**
     * Thickness in pixels, used both as the reserved offset and as the painted rectangle's height
     * or width, so the paint fills exactly the gap.
     */
    private int mDividerSize = 0;

    public static final int HORIZONTAL_LIST = RecyclerView.HORIZONTAL;

    public static final int VERTICAL_LIST = RecyclerView.VERTICAL;

    private static final int[] ATTRS = new int[] {
            android.R.attr.listDivider
    };

    private int mOrientation;

    /**
     * The size is passed through DensityUtil.dip2px before it is stored, and the paint is
     * transparent, so this form only adds spacing.
     */
    public DividerListItemDecoration(Context context, int orientation, int size) {
        setOrientation(orientation);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        mDividerSize = DensityUtil.dip2px(context, size);
    }

    /**
     * The second argument goes to setOrientation, so it must be HORIZONTAL_LIST or VERTICAL_LIST;
     * dividerSize is used as raw pixels, and color is a color resource id.
     */
    public DividerListItemDecoration(Context context, int size, int dividerSize, int color) {
        setOrientation(size);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(color));
        mPaint.setStyle(Paint.Style.FILL);
        mDividerSize = dividerSize;
    }

    /**
     * Vertical, one raw pixel thick and transparent.
     */
    public DividerListItemDecoration(Context context) {
        setOrientation(VERTICAL_LIST);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        mDividerSize = 1;
    }

    /**
     * Vertical and transparent, with the size converted by dip2px as in the first constructor.
     */
    public DividerListItemDecoration(Context context, int size) {
        setOrientation(VERTICAL_LIST);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.TRANSPARENT);
        mPaint.setStyle(Paint.Style.FILL);
        mDividerSize = DensityUtil.dip2px(context, size);
    }

    /**
     * Any value other than the two RecyclerView constants throws IllegalArgumentException, so a
     * bad argument fails at construction.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Each rectangle spans the padded width and starts below the child's bottom margin, e.g.
     * bottom 200, margin 0, size 3 gives rows 200 to 203.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDividerSize;
            // isLastColum gets childCount as its second argument, so it is true only for the last
            // attached child, and that child gets a zero-height rectangle that paints nothing.
            if (isLastColum(i, childCount)) {
                //通常是最后一行
                c.drawRect(left, top, right, top, mPaint);
            } else {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    /**
     * Fills the padded height from the child's right edge plus margin; unlike drawVertical, the
     * last child also gets a divider.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerSize;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {

        // Used only for the horizontal first-item case; a view without an adapter position does
        // not match 0 and gets only the right offset.
        int position = parent.getChildAdapterPosition(view);

        // vertical unless a LinearLayoutManager says otherwise
        int orientation = VERTICAL_LIST;

        // The orientation comes from the layout manager, not from mOrientation.
        RecyclerView.LayoutManager mLayoutManager = parent.getLayoutManager();
        if (mLayoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) mLayoutManager;
            orientation = mLinearLayoutManager.getOrientation();
        }
        if (orientation == VERTICAL_LIST) {
            // Vertical lists reserve space only below each item, the last one included.
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            // The first adapter item gets space on both sides and every other item only on its
            // right, e.g. size 4 gives item 0 left 4 and right 4, item 1 right 4.
            if (position == 0) {
                outRect.set(mDividerSize, 0, mDividerSize, 0);
            } else {
                outRect.set(0, 0, mDividerSize, 0);
            }
        }
    }

    /**
     * True when pos + 1 equals the count, e.g. pos 4 with 5 children.
     */
    private boolean isLastColum(int pos, int spanCount) {

        int nextPos = pos + 1;
        if (nextPos == spanCount) {
            return true;
        }
        return false;
    }
}
