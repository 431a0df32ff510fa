// Stand-in for the vendor's ViewUtil (not served by any registry): click listeners that ignore a second click within half a second.
package com.tuya.smart.uispecs.component.util;

import android.os.SystemClock;
import android.view.View;

public class ViewUtil {

    private static final long MIN_INTERVAL_MS = 500;

    public static void preventRepeatedClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long last;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (now - last >= MIN_INTERVAL_MS) {
                    last = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
