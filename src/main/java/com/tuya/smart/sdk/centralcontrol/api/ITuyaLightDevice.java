/*
 * Controls a light. Each setter (power, work mode, brightness, color temperature, HSV color,
 * scene) takes an IResultCallback for its outcome, and registerLightListener attaches an
 * ILightListener for status and data point updates. lightType gives a LightType, and
 * getLightDataPoint gives current values as a LightDataPoint.
 */
package com.tuya.smart.sdk.centralcontrol.api;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.centralcontrol.api.bean.LightDataPoint;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightMode;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightScene;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightType;

public interface ITuyaLightDevice extends ITuyaBaseDevice {
    LightType lightType();

    void registerLightListener(ILightListener listener);

    void powerSwitch(boolean on, IResultCallback cb);

    void workMode(LightMode mode, IResultCallback cb);

    void brightness(int value, IResultCallback cb);

    void colorTemperature(int value, IResultCallback cb);

    void colorHSV(int hue, int saturation, int value, IResultCallback cb);

    void scene(LightScene scene, IResultCallback cb);


    LightDataPoint getLightDataPoint();
}
