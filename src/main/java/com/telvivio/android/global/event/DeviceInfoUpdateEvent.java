/*
 * Immutable event carrying the id string of a single device.
 */
package com.telvivio.android.global.event;

public class DeviceInfoUpdateEvent {
    public final String deviceId;
    public DeviceInfoUpdateEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
