// Stand-in for the vendor's TextViewDrawableShader (not served by any registry): puts compound drawables on a text view, tinted with a colour list.
package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewDrawableShader {
    public static void setDrawable(TextView view, Drawable[] drawables, ColorStateList colors) {
        for (Drawable d : drawables) {
            if (d != null) {
                d.mutate().setTintList(colors);
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            }
        }
        view.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
