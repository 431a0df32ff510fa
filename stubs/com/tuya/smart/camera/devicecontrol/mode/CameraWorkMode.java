// Stand-in for the vendor camera SDK's CameraWorkMode (not served by any registry): the values of the camera's dp.
package com.tuya.smart.camera.devicecontrol.mode;

public enum CameraWorkMode {
    LOW_POWER("0"), CONTINUOUS("1");

    private final String dpValue;

    CameraWorkMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
