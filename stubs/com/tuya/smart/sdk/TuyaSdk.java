// Stand-in for the vendor SDK's TuyaSdk (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.base.event.TuyaEventBus;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class TuyaSdk {

    /** The application that TuyaWrapper.init was given. */
    public static Application getApplication() {
        return MicroContext.getApplication();
    }

    public static TuyaEventBus getEventBus() {
        return TuyaSmartSdk.getEventBus();
    }

    /** An account whose phone country code is not China's. */
    public static boolean isForeginAccount() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        return user != null && user.getPhoneCode() != null && !"86".equals(user.getPhoneCode());
    }

    public static String getLongitude() {
        Location l = lastLocation();
        return l == null ? "0" : String.valueOf(l.getLongitude());
    }

    public static String getLatitude() {
        Location l = lastLocation();
        return l == null ? "0" : String.valueOf(l.getLatitude());
    }

    /** The phone's last known location, or null without one (or without the permission). */
    private static Location lastLocation() {
        LocationManager lm = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) return l;
            }
        } catch (SecurityException e) {
            return null;
        }
        return null;
    }
}
