/*
 * Builds avatars, check marks, add buttons and a join-button selector from the current TyTheme
 * colors, drawing shapes in code rather than using fixed images. The checked and add icons share
 * createIconLayerDrawable, which places a white-tinted icon inset on a 22dp colored circle.
 */
package com.tuya.smart.family.base.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.family.base.R;
import com.tuya.smart.theme.TyTheme;

public class ThemeAdaptUtils {

    public static void adaptDefaultAvatar(Context context, SimpleDraweeView imageView) {
        // Whether the theme's B6 color is dark decides between the dark and light default avatar.
        if (TyTheme.INSTANCE.isDarkColor(TyTheme.INSTANCE.getB6())) {
            imageView.setActualImageResource(R.drawable.personal_user_icon_default_dark);
        } else {
            imageView.setActualImageResource(R.drawable.personal_user_icon_default);
        }
    }

    public static void adaptCheckBox(ImageView imageView, boolean isCheck) {
        imageView.setImageDrawable(isCheck ? createCheckedDrawable(imageView.getContext()) : createUncheckedDrawable());
    }

    public static Drawable createUncheckedDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // A 12dp radius on a 22dp square exceeds half the side (11dp), so the corners meet and the
        // outline is a circle. The 1dp stroke uses the N7 color of the B6 palette, and there is no
        // fill.
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(12));
        gradientDrawable.setSize(SizeUtils.dp2px(22), SizeUtils.dp2px(22));
        gradientDrawable.setStroke(SizeUtils.dp2px(1), TyTheme.INSTANCE.B6().getN7());
        return gradientDrawable;
    }

    public static Drawable createCheckedDrawable(Context context) {
        return createIconLayerDrawable(context,R.drawable.family_tick_icon,true);
    }

    public static Drawable createEditableAddIcon(Context context) {
        return createIconLayerDrawable(context,R.drawable.family_add_icon,false);
    }

    public static Drawable createNormalAddIconDrawable(Context context) {
        return createIconLayerDrawable(context,R.drawable.family_add_icon,true);
    }

    public static Drawable createIconLayerDrawable(Context context,@DrawableRes int iconRes, boolean isChecked) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.OVAL);
        backgroundDrawable.setSize(SizeUtils.dp2px(22), SizeUtils.dp2px(22));
        backgroundDrawable.setCornerRadius(SizeUtils.dp2px(11));
        // Checked gives the M1 fill and unchecked the M3 fill; createEditableAddIcon is the only
        // caller passing false.
        backgroundDrawable.setColor(isChecked ? TyTheme.INSTANCE.getM1() : TyTheme.INSTANCE.getM3());

        Drawable iconDrawable = ContextCompat.getDrawable(context, iconRes);
        // setTint needs API 21; below that the icon keeps its own colors.
        if (Build.VERSION.SDK_INT >= 21) {
            iconDrawable.setTint(Color.WHITE);
        }
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{backgroundDrawable, iconDrawable});
        final int padding = SizeUtils.dp2px(5);
        // Layer 1 is the icon. A 5dp inset on every side leaves it 22 − 10 = 12dp square inside
        // the 22dp circle.
        drawable.setLayerInset(1, padding, padding, padding, padding);
        return drawable;
    }

    public static Drawable createJoinButtonSelector(Context context) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable normal = ContextCompat.getDrawable(context, R.drawable.ic_family_invite_code_confirm_d);
        if (Build.VERSION.SDK_INT >= 21) {
            normal.setTint(ContextCompat.getColor(context, R.color.ty_theme_color_b3_n7));
        }
        Drawable confirm_highlight = ContextCompat.getDrawable(context, R.drawable.family_invite_code_confirm_highlight);
        // Enabled shows the highlight image. Disabled shows the normal image, tinted with the
        // b3_n7 theme color on API 21 and up.
        drawable.addState(new int[]{android.R.attr.state_enabled}, confirm_highlight);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, normal);
        return drawable;
    }
}
