/*
 * A vertical seek bar built from three stacked ImageViews: a full-size background, a progress
 * image and a thumb strip. Progress runs from 0 at the bottom to 1 at the top. applyProgress turns
 * a y position into the progress image's height and the thumb's margins. Touches and setProgress
 * both move the bar, and the Listener receives the new value with a START, CHANGE, END or SET
 * type.
 */
package com.telvivio.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;

/**
 * 垂直的滚动条 - 内含滚动游标
 * 1.点击
 * 2.拖动
 */
public class VerticalSeekBar extends RelativeLayout {

    /**
     * Values for the listener's type argument: START on touch down, END on touch up, CHANGE for
     * every other touch event, and SET from setProgress.
     */
    public static final int START = 0;
    public static final int END = 1;
    public static final int CHANGE = 2;
    public static final int SET = 4;

    /**
     * 背景
     */
    private ImageView ivBackground;
    /**
     * 已经走完的进度
     */
    private ImageView ivProgress;
    /**
     * 进度游标
     */
    private ImageView ivThumb;
    /**
     * Thumb height in pixels. It is used both as the thumb's layout height and to centre the thumb
     * on the progress position.
     */
    private int thumbHeight = 10;

    /**
     * A fraction with 1 at the top and 0 at the bottom. Touch input keeps it within 0..1, but
     * setProgress stores any value unchanged.
     */
    private double progress;

    private Listener listener;

    public VerticalSeekBar(Context context) {
        this(context, null);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //添加背景图片
        ivBackground = new ImageView(context);
        LayoutParams backgroundParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        // Later children draw on top, so this order puts the thumb over the progress image, which
        // sits over the background.
        addView(ivBackground, backgroundParams);
        //添加已经走完的进度
        ivProgress = new ImageView(context);
        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(ivProgress, progressParams);
        //添加游标
        ivThumb = new ImageView(context);
        LayoutParams thumbParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                thumbHeight);
        addView(ivThumb, thumbParams);
    }

    public void setThumbResource(@DrawableRes int drawableRes) {
        ivThumb.setImageResource(drawableRes);
    }

    public void setThumbDrawable(Drawable drawable) {
        ivThumb.setImageDrawable(drawable);
    }

    /**
     * The new height also changes how applyProgress centres the thumb, but the margins are only
     * recomputed on the next progress update or measure pass.
     */
    public void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
        ViewGroup.LayoutParams layoutParams = ivThumb.getLayoutParams();
        layoutParams.height = thumbHeight;
        ivThumb.setLayoutParams(layoutParams);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress, boolean notifyListener) {
        this.progress = progress;
        // Example: with a height of 200 and progress 0.25, position is 200 × 0.75 = 150 px from
        // the top. Before the first layout getHeight() is 0, so onMeasure applies the stored
        // progress again once a size exists.
        double position = getHeight() * (1 - progress);
        applyProgress(position);
        //回调
        if (notifyListener && listener != null) {
            listener.onProgressChanged(this, progress, SET);
        }
    }

    public void setProgress(double progress) {
        setProgress(progress, true);
    }

    private void applyProgress(double position) {
        //设置进度和进度条(选中一半的高度，其他一半是没选中的高度)
        ViewGroup.LayoutParams progressParams = ivProgress.getLayoutParams();
        progressParams.height = (int) position;
        ivProgress.setLayoutParams(progressParams);
        //进度条必须处于已经走完的进度的末尾，所以margin top= 进度
        RelativeLayout.LayoutParams thumbParams = (RelativeLayout.LayoutParams) ivThumb.getLayoutParams();
        // These margins centre the thumb on position. Example: with height 200, position 150 and
        // thumbHeight 10, the top margin is 145 and the bottom margin 45. An odd thumb height is
        // halved by integer division, so 11 gives 5.
        thumbParams.topMargin = (int) (position - thumbHeight / 2);
        thumbParams.bottomMargin = (int) (getHeight() - position - thumbHeight / 2);
        ivThumb.setLayoutParams(thumbParams);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reapplying on each measure pass keeps the progress image and thumb in step when the
        // view's size changes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        double position = getHeight() * (1 - progress);
        applyProgress(position);
    }

    public void setSeekBackgroundResource(@DrawableRes int resource) {
        ivBackground.setImageResource(resource);
    }

    public void setSeekBackgroundDrawable(Drawable drawable) {
        ivBackground.setImageDrawable(drawable);
    }

    public void setProgressDrawable(Drawable drawable) {
        ivProgress.setImageDrawable(drawable);
    }

    public void setProgressResource(@DrawableRes int resId) {
        ivProgress.setImageResource(resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        int height = getHeight();
        // Clamping y to 0..height keeps progress within 0..1 even when the finger moves outside
        // the view.
        if (y < 0) {
            y = 0;
        }
        if (y > height) {
            y = height;
        }
        // Example: with a height of 200, a touch at y = 50 gives progress 1 − 50/200 = 0.75.
        progress = 1 - y / height;
        applyProgress(y);
        if (listener != null) {
            int action = event.getAction();
            int type = CHANGE;
            if (action == MotionEvent.ACTION_DOWN) {
                type = START;
            } else if (action == MotionEvent.ACTION_UP) {
                type = END;
            }
            listener.onProgressChanged(this, progress, type);
        }
        // Returning true for every event keeps the gesture's later MOVE and UP events coming to
        // this view.
        return true;
    }

    public interface Listener {
        void onProgressChanged(VerticalSeekBar seekBar, double progress, int type);
    }
}
