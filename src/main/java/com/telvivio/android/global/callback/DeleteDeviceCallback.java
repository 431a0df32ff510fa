/*
 * Abstract Tuya IResultCallback holding a device id string, so a subclass's result methods can
 * refer to the device the call concerns.
 */
package com.telvivio.android.global.callback;

import com.tuya.smart.sdk.api.IResultCallback;

public abstract class DeleteDeviceCallback implements IResultCallback {
    public final String deviceId;

    public DeleteDeviceCallback(String deviceId) {
        this.deviceId = deviceId;
    }
}
