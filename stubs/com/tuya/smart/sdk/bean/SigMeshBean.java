// Stand-in for the vendor SDK's SigMeshBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

public class SigMeshBean {
    private String meshId;

    public SigMeshBean(String meshId) { this.meshId = meshId; }

    public String getMeshId() { return meshId; }
}
