/*
 * Static checks used before sharing: URL and path classification, whether the QQ or WeChat app is
 * installed, file existence and network connectivity. It also has a switch that turns off the
 * platform's file Uri exposure check.
 */
package com.tuya.share.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

final class Utils {

    private static final String PACKAGE_NAME_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_NAME_WX = "com.tencent.mm";

    static boolean isRemoteUrl(String url) {
        // Any non-empty string starting with "http" passes, which also covers "https"; only the
        // prefix is checked.
        return !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"));
    }

    static boolean isLocalPath(String url) {
        // A path counts as local when it contains the external storage root anywhere in it, not
        // only at the start.
        return !TextUtils.isEmpty(url) && url.contains(Environment.getExternalStorageDirectory().toString());
    }

    static boolean isWXInstalled(Context ctx){
        return isApkInstalled(ctx, PACKAGE_NAME_WX);
    }

    static boolean isQQInstalled(Context ctx) {
        return isApkInstalled(ctx, PACKAGE_NAME_QQ);
    }

    static boolean isApkInstalled(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        // Flag 0 asks for basic package info, and the list is searched linearly for an exact
        // package-name match.
        List<PackageInfo> pis = pm.getInstalledPackages(0);
        if(pis != null) {
            for(PackageInfo pi : pis) {
                if(packageName.equals(pi.packageName))
                    return true;
            }
        }
        return false;
    }

    static boolean isFileExist(String filePath){
        if(!TextUtils.isEmpty(filePath)){
            File file = new File(filePath);
            return  file.exists();
        }
        return false;
    }

    static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(mConnectivityManager == null)
            return false;

        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if(mNetworkInfo == null)
            return false;

        // A connection that is still being set up counts as connected.
        return mNetworkInfo.isConnectedOrConnecting();
    }

    static void disableStrictMode() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            try {
                Method disableDeathOnFileUriExposure = StrictMode.class.getDeclaredMethod("disableDeathOnFileUriExposure");
                disableDeathOnFileUriExposure.invoke(null);
            } catch (Exception e) {
                //no-op
            }
        }
    }

}
