// Stand-in for the vendor stencil's CheckPermissionUtils (not served by any registry): checks runtime permissions and asks for the missing ones.
package com.tuyasmart.stencil.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class CheckPermissionUtils {

    private final Activity activity;

    public CheckPermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /** True when granted; otherwise asks for it (the answer comes to onRequestPermissionsResult) and returns false. */
    public boolean checkSinglePermission(String permission, int requestCode) {
        return requestPermission(activity, permission, requestCode, "");
    }

    public boolean checkSinglePermissionWhitFragment(Fragment fragment, String permission, int requestCode) {
        if (checkSinglePermissionWithoutRequest(permission)) {
            return true;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    public boolean checkSinglePermissionWithoutRequest(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every permission asked for was granted. */
    public boolean onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    /** True when granted; otherwise shows the tip (if any), asks for it and returns false. */
    public static boolean requestPermission(Activity activity, String permission, int requestCode, String tip) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (!TextUtils.isEmpty(tip)) {
            Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
