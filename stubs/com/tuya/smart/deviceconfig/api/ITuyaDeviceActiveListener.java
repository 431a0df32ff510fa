// Stand-in for the vendor's ITuyaDeviceActiveListener (not served by any registry): what the pairing flow tells its caller.
package com.tuya.smart.deviceconfig.api;

import java.util.List;

public interface ITuyaDeviceActiveListener {
    void onDevicesAdd(List<String> devIds);

    void onRoomDataUpdate();

    void onOpenDevicePanel(String devId);

    /** Listeners that keep no screen of their own need not close anything. */
    default void onExitConfigBiz() {
    }
}
