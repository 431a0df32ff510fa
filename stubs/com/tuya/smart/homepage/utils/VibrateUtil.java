// Stand-in for the vendor's VibrateUtil (not served by any registry): a short vibration as feedback on a long press.
package com.tuya.smart.homepage.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.tuya.smart.api.MicroContext;

public class VibrateUtil {
    public static void shake() {
        Vibrator vibrator = (Vibrator) MicroContext.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }
}
