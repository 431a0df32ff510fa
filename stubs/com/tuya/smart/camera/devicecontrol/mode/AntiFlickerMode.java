// Stand-in for the vendor camera SDK's AntiFlickerMode (not served by any registry): the values of the camera's dp.
package com.tuya.smart.camera.devicecontrol.mode;

public enum AntiFlickerMode {
    CLOSE("0"), HZ50("1"), HZ60("2");

    private final String dpValue;

    AntiFlickerMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
