// Stand-in for the vendor SDK's PluginManager (not served by any registry): only the members this app calls.
package com.tuya.sdk.core;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.interior.api.ITuyaHomePlugin;

public class PluginManager {
    @SuppressWarnings("unchecked")
    public static <T> T service(Class<T> type) {
        if (type == ITuyaHomePlugin.class) {
            return (T) (ITuyaHomePlugin) TuyaHomeSdk::newHomeInstance;
        }
        return null;
    }
}
