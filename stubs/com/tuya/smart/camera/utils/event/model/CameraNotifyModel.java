// Stand-in for the vendor camera bundle's CameraNotifyModel (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.utils.event.model;

public class CameraNotifyModel {
    /** The camera setting a notification is about. */
    public enum ACTION { ANTI_FLICKER, CAMERA_WORK_MODE }
}
