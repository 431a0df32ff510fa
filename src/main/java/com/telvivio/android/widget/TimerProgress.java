/*
 * Holds a progress value and a text for a RelativeLayout and requests a redraw whenever either one
 * changes. postInvalidate lets these setters be called from threads other than the UI thread.
 */
package com.telvivio.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TimerProgress extends RelativeLayout {

    private TextView textView;
    private View background, progressBg;
    private double progress;
    private String text;

    public TimerProgress(Context context) {
        this(context, null);
    }

    public TimerProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TimerProgress(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public double getProgress() {
        return progress;
    }

    /**
     * No range check is made, so the value is stored exactly as given.
     */
    public void setProgress(double progress) {
        this.progress = progress;
        postInvalidate();
    }

    /**
     * Returns null until setText is called.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }
}
