// Stand-in for the vendor's OnDeviceStatusListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api;

public interface OnDeviceStatusListener {
    void onDevInfoUpdate(String a0);
    void onDpUpdate(String a0, String a1);
    void onStatusChanged(String a0, boolean a1);
}
