// Stand-in for the vendor SDK's IMeshDeviceListener (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.bluemesh;

import java.util.List;
import java.util.Map;

public interface IMeshDeviceListener {
    void onDpUpdate(String nodeId, Map<String, Object> dps, boolean isFromLocal);

    void onStatusChanged(List<String> online, List<String> offline, String gwId);

    void onNetworkStatusChanged(String devId, boolean status);

    void onRawDataUpdate(byte[] bytes);

    void onDevInfoUpdate(String devId);

    void onRemoved(String devId);
}
