// Stand-in for the vendor's OnDeviceStatusListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api;

public interface OnDeviceStatusListener {
    void onDevInfoUpdate(String devId);
    void onDpUpdate(String devId, String dpStr);
    void onStatusChanged(String devId, boolean online);
}
