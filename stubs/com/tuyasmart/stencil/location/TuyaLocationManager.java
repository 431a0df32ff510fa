// Stand-in for the vendor stencil's TuyaLocationManager (not served by any registry): asks the system for its last known location and posts it as a LocationEventModel on the SDK's event bus.
package com.tuyasmart.stencil.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.location.LocationBean;
import com.tuyasmart.stencil.event.type.LocationEventModel;

public class TuyaLocationManager {
    private final Context context;

    private TuyaLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static TuyaLocationManager getInstance(Context context) {
        return new TuyaLocationManager(context);
    }

    public void updateLocaltion() {
        if (context.checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        if (last != null) {
            TuyaSdk.getEventBus().post(new LocationEventModel(new LocationBean(last.getLatitude(), last.getLongitude())));
        }
    }
}
