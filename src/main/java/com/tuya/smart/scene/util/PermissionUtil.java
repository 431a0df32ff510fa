/*
 * Reports whether location can be used. Below API 23 it returns true; otherwise the GPS provider
 * must be enabled and fine and coarse location granted, and from API 29 background location must
 * be granted as well.
 */
package com.tuya.smart.scene.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {
    public static boolean checkGeoLocationPermission(Context context) {

        // Before Android 6.0 permissions are granted at install time, so there is no runtime grant
        // to check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean gpsDistance = false;

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider must be on as well as both permissions; with GPS off the result is
        // false even when everything is granted.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            gpsDistance = true;
        }
        // Background location became a separate permission in Android 10, so it is checked only
        // from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return gpsDistance;
        }
        return gpsDistance && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
