// Stand-in for the vendor camera bundle's RXClickUtils (not served by any registry): a click acts at most once a second.
package com.tuya.smart.camera.utils;

import android.os.SystemClock;

public class RXClickUtils {
    public interface IViewClick {
        void onClick();
    }

    private static long last = -1000;

    public static void clickView(IViewClick click) {
        long now = SystemClock.elapsedRealtime();
        if (now - last < 1000) return;
        last = now;
        click.onClick();
    }
}
