/*
 * Owns one HandlerThread and its Handler. init does nothing if already started. quit nulls
 * taskHandler, so callers must check it or call init first.
 */
package com.telvivio.android.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A background thread for work off the main thread, alive between init() and quit().
 */
public class TaskUtil {
    public static Handler taskHandler;
    private static HandlerThread thread;

    public static synchronized void init() {
        if (thread != null) return;
        thread = new HandlerThread("task");
        thread.start();
        taskHandler = new Handler(thread.getLooper());
    }

    public static synchronized void quit() {
        if (thread == null) return;
        // quitSafely still delivers messages that are already due and drops the delayed ones.
        thread.quitSafely();
        thread = null;
        taskHandler = null;
    }
}
