// Stand-in for the vendor camera bundle's CameraUIThemeUtils (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.utils;

public class CameraUIThemeUtils {
    /** The app has one (light) theme, id 1. */
    public static int getCurrentThemeId() {
        return 1;
    }
}
