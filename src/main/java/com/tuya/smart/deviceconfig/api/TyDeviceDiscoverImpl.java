/*
 * Singleton adapter that implements the discovery interface by forwarding scan start, scan stop
 * and the response view to the discovery service. The service is looked up once, in the private
 * constructor, so each call is silently skipped for the life of the instance if the lookup failed.
 */
package com.tuya.smart.deviceconfig.api;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;

class TyDeviceDiscoverImpl implements ITyDiscover {
    private TyDeviceDiscoverService mTyDeviceDiscoverService;

    private static class SingletonClassInstance {
        private static final TyDeviceDiscoverImpl instance = new TyDeviceDiscoverImpl();
    }

    public static ITyDiscover getInstance() {
        return SingletonClassInstance.instance;
    }

    private TyDeviceDiscoverImpl() {
        // A null result here is not retried later.
        mTyDeviceDiscoverService = (TyDeviceDiscoverService) MicroServiceManager.getInstance().findServiceByInterface(TyDeviceDiscoverService.class.getName());
    }

    @Override
    public void startScan(IResponse response) {
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.startScan(response);
        }
    }

    @Override
    public void stopScan() {
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.stopScan();
        }
    }

    @Override
    public void popResponseView(Activity activity) {
        if (mTyDeviceDiscoverService != null) {
            mTyDeviceDiscoverService.popResponseView(activity);
        }
    }
}
