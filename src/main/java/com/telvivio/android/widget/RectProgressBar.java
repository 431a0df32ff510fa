/*
 * A vertical LinearLayout that adds a white 10sp TextView as its first child when it is built,
 * centred horizontally. The inner RectBar view draws a white outline of its full measured size. It
 * then fills a share of that outline from the left, in proportion to progress read as a
 * percentage.
 */
package com.telvivio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvivio.android.util.UiUtils;

public final class RectProgressBar extends LinearLayout {

    private TextView tvProgress;

    public RectProgressBar(Context context) {
        this(context, null);
    }

    public RectProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Orientation and gravity are set before the label is added, so the label stacks
        // vertically and is centred.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addViews(context);
    }

    private void addViews(Context context) {
        //添加显示文字
        tvProgress = new TextView(context);
        tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvProgress.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 keeps the label first among the children, above any views added later.
        addView(tvProgress, 0, params);
    }

    /**
     * 进度条
     */
    private class RectBar extends View {

        /**
         * Read as a percentage of the width: 0 draws no fill and 100 fills the whole width.
         */
        private int progress = 0;
        private Paint bgPaint;
        private Paint progressPaint;
        private Rect bgRect = new Rect();
        private Rect progressRect = new Rect();

        public RectBar(Context context) {
            this(context, null);
        }

        public RectBar(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public RectBar(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bgPaint = new Paint();
            bgPaint.setAntiAlias(true);
            // The outline stroke is 2 dp, converted to pixels.
            bgPaint.setStrokeWidth(UiUtils.dp2px(2.0F));
            bgPaint.setColor(Color.WHITE);
            bgPaint.setStyle(Paint.Style.STROKE);
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setColor(Color.WHITE);
            progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            //画背景
            bgRect.left = 0;
            bgRect.top = 0;
            bgRect.right = getMeasuredWidth();
            bgRect.bottom = getMeasuredHeight();
            //画进度
            progressRect.left = 0;
            progressRect.top = 0;
            // Example: with progress 40 and a width of 250 px, right is 0.4 × 250 = 100, so the
            // fill covers the left 100 px.
            progressRect.right = (int) (progress / 100.0 * getMeasuredWidth());
            progressRect.bottom = getMeasuredHeight();
            // The outline is drawn first and the fill over it, both in white.
            canvas.drawRect(bgRect, bgPaint);
            canvas.drawRect(progressRect, progressPaint);
        }
    }
}
