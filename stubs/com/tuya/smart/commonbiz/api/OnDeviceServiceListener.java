// Stand-in for the vendor's OnDeviceServiceListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api;

import java.util.List;

public interface OnDeviceServiceListener {
    void onDeviceNameChanged(String a0, String a1);
    void onDeviceRemoved(String a0);
    void onDevicesAdd(List a0, boolean a1);
    void onGroupAdd(long a0);
    void onGroupDissolved(long a0);
    void onGroupNameChanged(long a0, String a1);
    void onShareDeviceChanged(List a0);
    void onShareFamilyRemoved();
    void onShareGroupChanged(List a0);
}
