/*
 * Watches global layouts of the root view and compares the window's visible height with the last
 * height seen. A large drop means the keyboard opened and a large rise means it closed.
 * setListener registers at once, and unregister must be called to stop the callbacks.
 */
package com.telvivio.android.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard showing or hiding, from changes of the visible height of a view's window.
 */
public class SoftKeyBoardListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final OnSoftKeyBoardChangeListener listener;
    private int visibleHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardChange(boolean isShow, int height);
    }

    private SoftKeyBoardListener(View view, OnSoftKeyBoardChangeListener listener) {
        this.rootView = view.getRootView();
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static SoftKeyBoardListener setListener(View view, OnSoftKeyBoardChangeListener listener) {
        return new SoftKeyBoardListener(view, listener);
    }

    public void unregister() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int height = r.height();
        // The first layout only records a baseline, and an unchanged height reports nothing.
        if (visibleHeight == 0 || height == visibleHeight) {
            visibleHeight = height;
            return;
        }
        // A positive diff means the visible area shrank, so the keyboard showed: going from 1920
        // to 1100 gives a diff of 820, reported as shown with height 820.
        int diff = visibleHeight - height;
        // Updated before the threshold check, so small changes still move the baseline.
        visibleHeight = height;
        // A change of less than 200 px is a bar, not the keyboard.
        if (Math.abs(diff) > 200) listener.keyBoardChange(diff > 0, Math.abs(diff));
    }
}
