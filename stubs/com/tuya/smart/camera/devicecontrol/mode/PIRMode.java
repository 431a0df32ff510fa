// Stand-in for the vendor camera SDK's PIRMode (not served by any registry): the values of the camera's dp.
package com.tuya.smart.camera.devicecontrol.mode;

public enum PIRMode {
    CLOSE("0"), LOW("1"), MID("2"), HIGH("3");

    private final String dpValue;

    PIRMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
