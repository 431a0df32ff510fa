// Stand-in for the vendor pairing bundle's PermissionUtil (not served by any registry): whether the app holds a permission.
package com.tuya.smart.deviceconfig.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
    public static boolean checkSinglePermission(String permission, Context context) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
