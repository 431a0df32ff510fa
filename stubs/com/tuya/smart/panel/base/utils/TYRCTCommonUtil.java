// Stand-in for the vendor panel's TYRCTCommonUtil (not served by any registry): sends an event to the React Native
// panel's JavaScript, when one runs (its native host does not run on the JVM).
package com.tuya.smart.panel.base.utils;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class TYRCTCommonUtil {

    public static void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }
}
