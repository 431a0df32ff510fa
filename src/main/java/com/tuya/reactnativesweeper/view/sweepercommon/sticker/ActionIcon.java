/*
 * Holds one bitmap icon with optional bold text and draws it on a canvas, either centred on a
 * point or pinned to a corner of an area of given size. Every draw writes the icon's bounds into
 * one shared rectangle. isInActionCheck hit-tests the first pointer of a touch against that
 * rectangle, so its answer reflects the most recent draw.
 */
package com.tuya.reactnativesweeper.view.sweepercommon.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.facebook.react.uimanager.PixelUtil;

public class ActionIcon {

    //左上
    public static final int TYPE_LEFTTOP = 0;
    //右上
    public static final int TYPE_RIGHT_TOP = 1;
    //右下
    public static final int TYPE_RIGHTBOTTOM = 2;

    private Context context;

    /**
     * Must be set before either draw method runs, since both read its size with no null check.
     */
    private Bitmap srcIcon;
    //矩形
    private RectF rect;
    private String text;
    private float[] pointLocation = new float[2];
    private Matrix rotateMatrix;
    private Paint mTextPaint;

    /**
     * When false, the point draw returns early and leaves the previous bounds in rect.
     */
    private boolean visible = true;

    public ActionIcon(Context context) {
        this.context = context;
        rect = new RectF();
        rotateMatrix = new Matrix();
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text is 12 sp converted to pixels through PixelUtil.
        float textSpSize = PixelUtil.toPixelFromSP( 12);
        mTextPaint.setTextSize(textSpSize);
    }


    public void setText(String text){
        this.text = text;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible(){
        return visible;
    }

    /**
     * Decodes the drawable resource at full size on each call, replacing any earlier bitmap.
     */
    public void setSrcIcon(int drawableId) {
        srcIcon = BitmapFactory.decodeResource(context.getResources(), drawableId);
    }

    public Bitmap getSrcIcon() {
        return srcIcon;
    }


    public void setSrcIcon(Bitmap srcIcon) {
        this.srcIcon = srcIcon;
    }

    /**
     * 以给定的点为中心绘制图标，有文字时在图标中心绘制文字
     */
    public void draw(Canvas canvas, float pointLeftTopX, float pointLeftTopY) {
        if (!visible) {
            return;
        }
        pointLocation[0] = pointLeftTopX;
        pointLocation[1] = pointLeftTopY;
        // Integer division halves the width, so odd sizes lose a pixel: a 25-pixel icon at x=100
        // spans 88 to 112, and drawBitmap stretches it to fill that 24-pixel box.
        rect.left = pointLeftTopX - srcIcon.getWidth() / 2;
        rect.right = pointLeftTopX + srcIcon.getWidth() / 2;
        rect.top = pointLeftTopY - srcIcon.getHeight() / 2;
        rect.bottom = pointLeftTopY + srcIcon.getHeight() / 2;
        canvas.drawBitmap(srcIcon, null, rect, null);
        if (!TextUtils.isEmpty(text)) {
            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            float ascent = fontMetrics.top;//基线到字体上边框的距离
            float descent = fontMetrics.bottom;//基线到字体下边框的距离
            // top is negative and bottom positive, so subtracting their halves centres the glyph
            // box: with top -14, bottom 4 and centerY 50, the baseline is 55.
            float baseline = rect.centerY() - ascent / 2 - descent / 2;
            canvas.drawText(text, rect.centerX(), baseline, mTextPaint);
        }
    }


    /**
     * Places the icon at natural size in the top-left, top-right or bottom-right of a width by
     * height area. Unlike the point draw it ignores visible, and an unknown type redraws at the
     * previous bounds.
     */
    public void draw(Canvas canvas, int type, int width, int height) {
        if (type == TYPE_LEFTTOP) {
            rect.left = 0;
            rect.right = srcIcon.getWidth();
            rect.top = 0;
            rect.bottom = srcIcon.getHeight();
        } else if (type == TYPE_RIGHT_TOP) {
            rect.left = width - srcIcon.getWidth();
            rect.right = width;
            rect.top = 0;
            rect.bottom = srcIcon.getHeight();
        } else if (type == TYPE_RIGHTBOTTOM) {
            rect.left = width - srcIcon.getWidth();
            rect.right = width;
            rect.top = height - srcIcon.getHeight();
            rect.bottom = height;
        }
        canvas.drawBitmap(srcIcon, null, rect, null);
    }


    public void setMatrix(Matrix matrix) {
        rotateMatrix.set(matrix);
    }


    /**
     * Checks only the first pointer, edges included. Before any draw rect is all zero, so only a
     * touch at the origin matches. After the icon is hidden, the bounds from the last visible draw
     * remain.
     */
    public boolean isInActionCheck(MotionEvent event) {
        float left = rect.left;
        float right = rect.right;
        float top = rect.top;
        float bottom = rect.bottom;
        if (event.getX(0) >= left && event.getX(0) <= right
                && event.getY(0) >= top && event.getY(0) <= bottom) {
            return true;
        } else {
            return false;
        }
    }


}
