// Stand-in for the vendor theme's ColorUtil (not served by any registry): colour parsing and blending.
package com.tuya.smart.theme.config.util;

import android.graphics.Color;

public class ColorUtil {

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    /** An alpha 0..1 as two hex digits. */
    public static String floatToString(float alpha) {
        return String.format("%02X", Math.round(alpha * 255));
    }

    /** "#RRGGBB" with the alpha digits put in front: "#AARRGGBB". */
    public static String appendAlphaChannel(String color, String alpha) {
        String rgb = color.startsWith("#") ? color.substring(1) : color;
        return "#" + alpha + rgb.substring(Math.max(0, rgb.length() - 6));
    }

    public static int argb(float alpha, float red, float green, float blue) {
        return Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255));
    }

    /** The colour OVER laid on UNDER with OVER's alpha. */
    public static int blendARGB(int over, int under) {
        float a = Color.alpha(over) / 255f;
        return Color.argb(Color.alpha(under),
                Math.round(Color.red(over) * a + Color.red(under) * (1 - a)),
                Math.round(Color.green(over) * a + Color.green(under) * (1 - a)),
                Math.round(Color.blue(over) * a + Color.blue(under) * (1 - a)));
    }

    public static boolean isLightColor(int color) {
        return 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color) >= 192;
    }
}
