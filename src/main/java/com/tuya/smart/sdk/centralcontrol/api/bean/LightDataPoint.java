/*
 * Plain holder for a light's state: power, work mode, brightness, color temperature, HSV color
 * data and scene. It is the type passed to ILightListener.onDpUpdate and returned by
 * ITuyaLightDevice.getLightDataPoint.
 */
package com.tuya.smart.sdk.centralcontrol.api.bean;

import com.tuya.smart.sdk.centralcontrol.api.constants.LightMode;
import com.tuya.smart.sdk.centralcontrol.api.constants.LightScene;
import com.tuya.smart.sdk.centralcontrol.parser.bean.LightColourData;

public class LightDataPoint {
    public boolean powerSwitch;
    public LightMode workMode;
    public int brightness;
    public int colorTemperature;
    public LightColourData colorHSV;
    public LightScene scene;

    @Override
    public String toString() {
        // Intended for logs: colorHSV prints through LightColourData's own toString, enums print
        // their names, and null fields print as "null".
        return "LightDataPoint{" +
                "powerSwitch=" + powerSwitch +
                ", workMode=" + workMode +
                ", brightness=" + brightness +
                ", colorTemperature=" + colorTemperature +
                ", colorHSV=" + colorHSV +
                ", scene=" + scene +
                '}';
    }
}
