/*
 * Scales a value in min..max to a rounded percent, 0 to 100 or 1 to 100; e.g. 50 in 0..200 gives
 * 25 and 26 (24.75 plus 1, rounded).
 */
package com.tuya.smart.android.shortcutparser.justso;

public final class PercentUtils {
    public static int toPercent(int node, int min, int max){
        float tmp = 100;
        return Math.round((node - min) * tmp / Float.valueOf(max - min));
    }


    public static int toPercentOneBased(int node, int min, int max){
        float tmp = 99;
        float offset = 1;
        return Math.round((node - min) * tmp / Float.valueOf(max - min) + offset);
    }
}
