/*
 * Static checks used by the login screens: a phone number check that returns an error Result with
 * a localized message, a test of whether a named activity class is on top of the running task, and
 * two regex tests for digit strings. Every method is static, and the two compiled patterns are the
 * only shared state.
 */
package com.tuya.smart.login.base.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.TuyaSmartNetWork;

import java.util.List;
import java.util.regex.Pattern;

public final class CheckUtils {
    private CheckUtils() {
    }

    /**
     * 检查电话号国家码
     */
    public static Result checkPhone(String countryCode, String phone) {
        // An empty phone fails for any country code.
        if (TextUtils.isEmpty(phone)) {
            // The message string is looked up by resource name at runtime in the app's own
            // package.
            return new Result("WHAT_PHONENUMBER_ERROR", TuyaSmartNetWork.getAppContext().getString(TuyaSmartNetWork
                .getAppContext().getResources().getIdentifier("phone_number_is_not_correct",
                    "string", TuyaSmartNetWork.getAppContext().getPackageName())));
        }
        // Only code 86 gets a length check. For example, "1380013800" (10 characters) fails, while
        // any non-empty phone passes for other codes.
        if (countryCode.equals("86") && phone.length() < 11) {
            return new Result("WHAT_PHONENUMBER_ERROR", TuyaSmartNetWork.getAppContext().getString(TuyaSmartNetWork
                .getAppContext().getResources().getIdentifier("phone_number_is_not_correct",
                    "string", TuyaSmartNetWork.getAppContext().getPackageName())));
        }
        return new Result();
    }

    /**
     * 判断某个界面是否在前台
     *
     * @param context   Context
     * @param className 界面的类名
     * @return 是否在前台显示
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for at most one task gives the current top task, and its top activity is compared
        // with className.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            return className.equals(cpn.getClassName());
        }

        return false;
    }

    /**
     * Accepts an optional minus sign followed by at least one digit, so "-12" matches and "" does
     * not.
     */
    static Pattern pattern = Pattern.compile("^-?[0-9]\\d*$");
    /**
     * With matches(), the star also accepts the empty string, so isNum("") returns true.
     */
    static Pattern numPatten = Pattern.compile("[0-9]*");

    public static boolean isPhone(String str) {
        return pattern.matcher(str).matches();
    }

    public static boolean isNum(String num) {
        return numPatten.matcher(num).matches();
    }
}
