// Stand-in for the vendor SDK's ITuyaBlueMeshGroup (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.android.blemesh.callback.ILocalQueryGroupDevCallback;

public interface ITuyaBlueMeshGroup {
    void queryDeviceInGroupByLocal(ILocalQueryGroupDevCallback callback);

    void onDestroy();

    void addDevice(String devId, IResultCallback callback);

    void removeDevice(String devId, IResultCallback callback);
}
