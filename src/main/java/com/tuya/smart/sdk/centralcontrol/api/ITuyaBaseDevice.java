/*
 * Adds to ITuyaDevice an isStandard flag and a string-keyed map of data point values.
 */
package com.tuya.smart.sdk.centralcontrol.api;

import com.tuya.smart.sdk.api.ITuyaDevice;

import java.util.Map;

public interface ITuyaBaseDevice extends ITuyaDevice {
    boolean isStandard();

    Map<String,Object> getDataPoints();
}
