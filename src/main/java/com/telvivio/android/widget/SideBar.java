/*
 * Draws the letters in equal vertical cells and maps a touch's y to a letter. The listener is told
 * of a letter only when it differs from the last one reported, and is reset when the finger lifts
 * or the touch is cancelled.
 */
package com.telvivio.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A vertical strip of the letters A to Z; touching a letter reports it, lifting the finger reports a reset.
 */
public class SideBar extends View {
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    private int current = -1;

    public interface OnLetterChangeListener {
        void onReset();

        void onLetterChange(String letter);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits three quarters of the way down each cell, so each glyph roughly
            // fills its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            current = -1;
            if (listener != null) listener.onReset();
            return true;
        }
        // A height of 520 gives 20-pixel cells; y 45 yields 45/520·26 = 2.25, which truncates to
        // index 2, the letter C.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // Out-of-range indexes are ignored, and current suppresses repeat reports while the finger
        // stays in one cell.
        if (index >= 0 && index < LETTERS.length && index != current) {
            current = index;
            if (listener != null) listener.onLetterChange(LETTERS[index]);
        }
        // Returning true for every action keeps the gesture, so move events keep arriving.
        return true;
    }
}
