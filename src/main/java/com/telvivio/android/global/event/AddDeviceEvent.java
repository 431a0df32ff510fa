/*
 * Immutable event pairing a primitive home id with one DeviceBean.
 */
package com.telvivio.android.global.event;

import com.tuya.smart.sdk.bean.DeviceBean;

public class AddDeviceEvent {
    public final long homeId;
    public final DeviceBean device;
    public AddDeviceEvent(long homeId, DeviceBean device) {
        this.homeId = homeId;
        this.device = device;
    }
}
