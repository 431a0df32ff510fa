// Stand-in for the vendor SDK's SafeHandler (not served by any registry): only the members this app calls.
package com.tuya.smart.android.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A main-looper handler that hands each message to its callback. */
public class SafeHandler extends Handler {

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public SafeHandler(Context context, Handler.Callback callback) {
        this(callback);
    }

    /** Drops the messages still queued (the owner is going away). */
    public void destroy() {
        removeCallbacksAndMessages(null);
    }
}
