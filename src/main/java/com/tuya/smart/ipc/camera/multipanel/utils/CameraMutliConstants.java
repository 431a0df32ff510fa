/*
 * Holds message-code constants and static helpers that read screen and navigation bar metrics from
 * a Context or Activity. No helper keeps state; each reads resources or display values again on
 * every call.
 */
package com.tuya.smart.ipc.camera.multipanel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;

import com.tuya.smart.uispecs.component.util.Utils;

import java.lang.reflect.Method;

public final class CameraMutliConstants {

    private CameraMutliConstants() {}

    public static final int MSG_IS_PREVIEW = 10001;

    public static final int RESET_OPERATION = 10002;

    public static final int MULTI_VIEW_ITEM_SLEEP = 10003;


    //============================ 判断手机是否有虚拟按键

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework boolean is looked up by name. An id of 0 means it is not defined, and the
        // default of false is kept.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // The system property is read through reflection. A value of "1" forces false and "0"
            // forces true. Any other value, or any exception (which is printed), leaves the
            // resource-based answer.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNavigationBar;

    }


    public static int getDpi(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int dpi = 0;
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            // getRealMetrics is called reflectively to fill displayMetrics in place. If that
            // fails, dpi stays 0.
            method.invoke(display, displayMetrics);
            // The result is the real display height in pixels, not a density value.
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    public static int getFullWidth(Context activity) {
        int width = Utils.getScreenWidth(activity);
        return width;
    }


    //============ 获取显示宽度

    public static int getShowWidth(Context activity) {
        // Reads the resource display metrics directly rather than going through
        // Utils.getScreenWidth as getFullWidth does.
        int width = activity.getResources().getDisplayMetrics().widthPixels;

        return width;
    }

    public static int getNavigationWidth(Context activity) {
        Resources resources = activity.getResources();
        // The returned value is the framework navigation_bar_height dimension in pixels. It is 0
        // when that dimension does not exist.
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        //获取NavigationBar的高度
        int height = 0;
        if (resourceId > 0) {
            height = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }


}
