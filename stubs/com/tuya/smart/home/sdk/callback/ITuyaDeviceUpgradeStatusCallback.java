// Stand-in for the vendor SDK's ITuyaDeviceUpgradeStatusCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

public interface ITuyaDeviceUpgradeStatusCallback {
    void onDeviceUpgradeStatus(String devId, int status);
}
