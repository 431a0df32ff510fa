// Stand-in for the vendor SDK's TuyaBlueMeshOtaBuilder (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.builder;

import com.tuya.smart.android.blemesh.api.MeshUpgradeListener;

/**
 * Collects the inputs of a mesh firmware update through chained setters; bulid() returns the same
 * builder, and only data, devId, version and listener can be read back.
 */
public class TuyaBlueMeshOtaBuilder {
    private byte[] data;
    private String meshId;
    private String productKey;
    private String nodeId;
    private String devId;
    private String version;
    private MeshUpgradeListener listener;

    public TuyaBlueMeshOtaBuilder setData(byte[] data) { this.data = data; return this; }

    public TuyaBlueMeshOtaBuilder setMeshId(String meshId) { this.meshId = meshId; return this; }

    public TuyaBlueMeshOtaBuilder setProductKey(String productKey) { this.productKey = productKey; return this; }

    public TuyaBlueMeshOtaBuilder setNodeId(String nodeId) { this.nodeId = nodeId; return this; }

    public TuyaBlueMeshOtaBuilder setDevId(String devId) { this.devId = devId; return this; }

    public TuyaBlueMeshOtaBuilder setVersion(String version) { this.version = version; return this; }

    public TuyaBlueMeshOtaBuilder setTuyaBlueMeshActivatorListener(MeshUpgradeListener listener) { this.listener = listener; return this; }

    public TuyaBlueMeshOtaBuilder bulid() { return this; }

    public byte[] getData() { return data; }

    public String getDevId() { return devId; }

    public String getVersion() { return version; }

    public MeshUpgradeListener getListener() { return listener; }
}
