// Stand-in for the vendor's TextViewDrawableShader (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewDrawableShader {
    public static void setDrawable(TextView a0, Drawable[] a1, ColorStateList a2) {}
}
