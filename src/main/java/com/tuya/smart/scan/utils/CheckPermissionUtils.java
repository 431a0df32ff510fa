/*
 * Answers and requests single Android runtime permissions. Below API 23 the check and the request
 * return true at once, since permissions are granted at install. Otherwise they read the app's
 * targetSdkVersion and pick a checker to match it. requestPermission uses selfPermissionGranted,
 * and when that is false it either shows a tip or asks the system. The outcome then arrives in the
 * activity's permission-result callback, keyed by requestCode.
 */
package com.tuya.smart.scan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.utils.ToastUtil;

public class CheckPermissionUtils {

    private static final String TAG = "CheckPermissionUtils";

    public CheckPermissionUtils(Activity mActivity) {
    }

    /**
     * Returns whether one permission is granted. If the package lookup fails, targetSdkVersion
     * stays 0 and the PermissionChecker branch is taken, so a lookup failure on API 30 still
     * yields an answer rather than an exception.
     */
    public static boolean checkSinglePermission(String permission, Context context) {
        if (Build.VERSION.SDK_INT< Build.VERSION_CODES.M){
            return true;
        }
        int targetSdkVersion = 0;
        try {
            final PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int result;
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            result = ContextCompat.checkSelfPermission(context, permission);
        } else {
            result = PermissionChecker.checkSelfPermission(context, permission);
        }
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Stricter check used by requestPermission. With target 23 or higher, both the framework check
     * and ContextCompat must report granted; below target 23, PermissionChecker decides. The
     * result starts as true, and that is what is returned on devices below API 23.
     */
    private static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        int targetSdkVersion = 0;
        try {
            final PackageInfo info =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        L.d(TAG, "selfPermissionGranted targetSdkVersion " + targetSdkVersion);

        if (Build.VERSION.SDK_INT >= 23) {
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= 23, we can use Context#checkSelfPermission
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                L.d(TAG, "targetSdkVersion >= Android M, we can Context#checkSelfPermission " + result);
            } else {
                // targetSdkVersion < 23, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
                L.d(TAG, "targetSdkVersion < Android M, we have to use PermissionChecker " + result);
            }
        }
        return result;
    }

    public static boolean requestPermission(Activity activity,String permission,int requestCode,String tip){
        if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M){
            return true;
        }
        // Returns false both when only the tip is shown and when the dialog is requested, so false
        // means the caller must wait. The rationale branch issues no request at all.
        if (!selfPermissionGranted(activity,permission)){
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)){
                if (!TextUtils.isEmpty(tip)){
                    ToastUtil.showToast(activity,tip);
                }
            }else {
                ActivityCompat.requestPermissions(activity,new String[]{permission}, requestCode);
            }
            return false;
        }
        return true;
    }

    /**
     * Passes an empty tip, so the rationale case shows nothing and just returns false.
     */
    public static boolean requestPermission(Activity activity,String permission,int requestCode){
        return requestPermission(activity, permission, requestCode, "");
    }
}
