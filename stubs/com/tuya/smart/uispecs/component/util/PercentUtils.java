// Stand-in for the vendor UI specs' PercentUtils (not served by any registry): a value in [min, max] as a percentage
// (0..100, or 1..100 "from one") and back.
package com.tuya.smart.uispecs.component.util;

public class PercentUtils {

    public static int valueToPercent(int value, int min, int max) {
        return max == min ? 0 : Math.round((value - min) * 100f / (max - min));
    }

    public static int valueToPercentFromOne(int value, int min, int max) {
        return max == min ? 1 : 1 + Math.round((value - min) * 99f / (max - min));
    }

    public static int percentToValue(int percent, int min, int max) {
        return min + Math.round(percent * (max - min) / 100f);
    }

    public static int percentToValueFromOne(int percent, int min, int max) {
        return min + Math.round((percent - 1) * (max - min) / 99f);
    }
}
