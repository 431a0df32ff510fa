// Stand-in for the vendor SDK's ITuyaBlueMeshDevice (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.api;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.api.bluemesh.IMeshDeviceListener;
import java.util.Map;

/**
 * Declares the mesh calls this app makes: sending data points or commands to a node or group,
 * managing groups and sub-devices, and listening for changes.
 */
public interface ITuyaBlueMeshDevice {
    void publishDps(String nodeId, String pcc, String dps, IResultCallback callback);

    void publishCommands(String nodeId, String pcc, Map<String, Object> commands, IResultCallback callback);

    void multicastDps(String localId, String pcc, String dps, IResultCallback callback);

    void addGroup(String name, String pcc, String localId, IAddGroupCallback callback);

    void removeMeshSubDev(String devId, IResultCallback callback);

    void registerMeshDevListener(IMeshDevListener listener);

    void registerMeshDevListener(IMeshDeviceListener listener);

    void unRegisterMeshDevListener();

    void renameMeshSubDev(String devId, String name, IResultCallback callback);

    void onDestroy();
}
