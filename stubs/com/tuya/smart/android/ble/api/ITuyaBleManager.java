// Stand-in for the vendor SDK's ITuyaBleManager (not served by any registry): only the members this app calls.
package com.tuya.smart.android.ble.api;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

import java.util.Map;

public interface ITuyaBleManager {
    void startBleConfig(long homeId, String uuid, Map<String, Object> params, ITuyaSmartActivatorListener listener);

    void stopBleConfig(String uuid);

    boolean isBleLocalOnline(String devId);
}
