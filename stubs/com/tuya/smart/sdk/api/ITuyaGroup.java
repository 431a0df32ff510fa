// Stand-in for the vendor SDK's ITuyaGroup (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

public interface ITuyaGroup {
    void addDevice(String devId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);

    void dismissGroup(IResultCallback callback);

    void publishDps(String dps, IResultCallback callback);

    void renameGroup(String name, IResultCallback callback);

    void registerGroupListener(IGroupListener listener);

    void onDestroy();
}
