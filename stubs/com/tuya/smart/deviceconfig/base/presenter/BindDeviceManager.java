// Stand-in for the vendor pairing bundle's BindDeviceManager (not served by any registry): keeps the devices paired in this flow and tells the app through TuyaDeviceActivatorImpl.
package com.tuya.smart.deviceconfig.base.presenter;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.deviceconfig.api.TuyaDeviceActivatorImpl;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BindDeviceManager {
    private static final BindDeviceManager INSTANCE = new BindDeviceManager();
    private final List<DeviceBean> success = new ArrayList<>();
    private final List<TyDeviceActiveLimitBean> failure = new ArrayList<>();

    public static BindDeviceManager getInstance() {
        return INSTANCE;
    }

    public void configDevSuccess(DeviceBean device) {
        success.add(device);
        TuyaDeviceActivatorImpl.getInstance().activeDeviceSuccess(Collections.singletonList(device.getDevId()));
    }

    public void configDevFailure(TyDeviceActiveLimitBean limit) {
        failure.add(limit);
    }

    public List<DeviceBean> getSuccessDevices() {
        return success;
    }
}
