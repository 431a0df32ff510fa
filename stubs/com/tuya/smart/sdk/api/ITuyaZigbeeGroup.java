// Stand-in for the vendor SDK's ITuyaZigbeeGroup (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import java.util.List;

public interface ITuyaZigbeeGroup {
    void addDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<Boolean> callback);

    void delDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<Boolean> callback);

    void updateGroupDeviceList(long homeId, List<String> devIds, IResultCallback callback);
}
