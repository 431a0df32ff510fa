// Stand-in for the vendor stencil's ActivityUtils (not served by any registry): starts screens and goes back, closing the caller when asked; animType (a slide style) is not animated here.
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityUtils {

    public static void startActivity(Context context, Intent intent, int animType, boolean finish) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animType, boolean finish) {
        activity.startActivityForResult(intent, requestCode);
        if (finish) {
            activity.finish();
        }
    }

    public static void gotoActivity(Activity activity, Class<?> screen, int animType, boolean finish) {
        startActivity(activity, new Intent(activity, screen), animType, finish);
    }

    public static void back(Activity activity) {
        activity.finish();
    }

    public static void back(Activity activity, int animType) {
        activity.finish();
    }
}
