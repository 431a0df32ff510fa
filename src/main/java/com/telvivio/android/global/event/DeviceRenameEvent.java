/*
 * Immutable event carrying a device id string and the new name string for it.
 */
package com.telvivio.android.global.event;

public class DeviceRenameEvent {
    public final String deviceId;
    public final String newName;

    public DeviceRenameEvent(String deviceId, String newName) {
        this.deviceId = deviceId;
        this.newName = newName;
    }
}
