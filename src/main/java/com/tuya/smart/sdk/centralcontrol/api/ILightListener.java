/*
 * Callbacks to an ILightListener: online and network status flags, device info changes, data point
 * updates carrying a LightDataPoint, and removal.
 */
package com.tuya.smart.sdk.centralcontrol.api;

import com.tuya.smart.sdk.centralcontrol.api.bean.LightDataPoint;

public interface ILightListener {
    void onStatusChanged(boolean online);

    void onNetworkStatusChanged(boolean online);

    void onDevInfoUpdate();

    void onDpUpdate(LightDataPoint dataPoint);

    void onRemoved();
}
