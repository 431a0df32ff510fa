// Stand-in for the vendor's TyDeviceDiscoverService (not served by any registry): the discovery service, not in this build.
package com.tuya.smart.deviceconfig.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroService;

public abstract class TyDeviceDiscoverService extends MicroService {
    public abstract void startScan(IResponse response);

    public abstract void stopScan();

    public abstract void popResponseView(Activity activity);
}
