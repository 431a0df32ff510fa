/*
 * Immutable event carrying the id string of a single device.
 */
package com.telvivio.android.global.event;

public class DeviceDeleteEvent {
    public final String deviceId;

    public DeviceDeleteEvent(String deviceId) {
        this.deviceId = deviceId;
    }
}
