/*
 * Builds the dashboard background. It is a bottom-left to top-right gradient that runs from the
 * navbar font color to a lighter copy of that color. The lighter copy is made by passing each RGB
 * channel through a two-piece linear curve.
 */
package com.tuya.smart.dashboard.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.tuya.dashboard.R;

public class ColorUtils {
    private static int midValue = 128;
    private static int maxValue = 255;
    private static int baseRGB = 203;

    public ColorUtils() {
    }

    public Drawable getDashBoardBg(Context context) {
        int rgb = context.getResources().getColor(R.color.navbar_font_color);
        int gradientRgb = this.getGradientColor(rgb);
        return new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{rgb, gradientRgb});
    }

    private int getGradientColor(int rgb) {
        int R = Color.red(rgb);
        int G = Color.green(rgb);
        int B = Color.blue(rgb);
        R = this.caculateRGB(R);
        G = this.caculateRGB(G);
        B = this.caculateRGB(B);
        return Color.rgb(R, G, B);
    }

    /**
     * Maps a channel so that 0 stays 0, 128 becomes 203 and 255 stays 255. For example, 100 gives
     * 203*100/128 = 158, and 200 gives 255 - 55*52/128 = 233, with integer division truncating.
     */
    private int caculateRGB(int value) {
        if(value > midValue) {
            value = maxValue - (maxValue - value) * (maxValue - baseRGB) / midValue;
        } else {
            value = baseRGB * value / midValue;
        }

        value = value > maxValue ? maxValue : value;
        return value;
    }
}
