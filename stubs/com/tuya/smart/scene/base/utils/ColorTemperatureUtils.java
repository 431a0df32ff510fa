// Stand-in for the vendor scene bundle's ColorTemperatureUtils (not served by any registry): converts between the light dp colour strings and HSV; only the members its files call.
package com.tuya.smart.scene.base.utils;

import android.graphics.Color;

public class ColorTemperatureUtils {

    /** "hhhhssssvvvv" (hex; h 0-360, s and v 0-1000) as {h, s, v}. */
    public static float[] stringToHSV(String value) {
        return new float[]{Integer.parseInt(value.substring(0, 4), 16), Integer.parseInt(value.substring(4, 8), 16),
                Integer.parseInt(value.substring(8, 12), 16)};
    }

    /** {h, s, v} as "hhhhssssvvvv". */
    public static String hsvToString(float[] hsv) {
        return String.format("%04x%04x%04x", (int) hsv[0], (int) hsv[1], (int) hsv[2]);
    }

    /** "rrggbbhhhhssvv" (hex; s and v 0-255) as {h, s, v}. */
    public static float[] rgbHSVToHSV(String value) {
        return new float[]{Integer.parseInt(value.substring(6, 10), 16), Integer.parseInt(value.substring(10, 12), 16),
                Integer.parseInt(value.substring(12, 14), 16)};
    }

    /** The colour of an Android HSV point as "rrggbb" followed by the value's {h, s, v} as "hhhhssvv". */
    public static String hsvToRGBHSV(float[] point, float[] value) {
        int color = Color.HSVToColor(point);
        return String.format("%02x%02x%02x%04x%02x%02x", Color.red(color), Color.green(color), Color.blue(color),
                (int) value[0], (int) value[1], (int) value[2]);
    }

    /** The colour of an Android HSV point as "#aarrggbb". */
    public static String hsvToHexArgb(float[] point) {
        return String.format("#%08x", Color.HSVToColor(point));
    }

    public static int hexStringToColor(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }
}
