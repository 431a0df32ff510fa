// Stand-in for the vendor camera SDK's ITuyaMqttCameraDeviceManager (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.devicecontrol;

import java.util.List;

/** A camera's settings as its dps describe them: what it supports and the current values. */
public interface ITuyaMqttCameraDeviceManager {
    boolean isSupportFaceRecognition();

    boolean isSupportDisplayAdjustBright();

    boolean isSupportDisplayAdjustContrast();

    boolean isSupportMotionMonitorSeparation();

    boolean isSupportAntiFlicker();

    List<String> getAntiFlickerModeRange();

    Object getAntiFlicker();

    boolean isSupportCameraMode();

    Object getCameraModeValue();
}
