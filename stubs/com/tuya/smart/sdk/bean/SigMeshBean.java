// Stand-in for the vendor SDK's SigMeshBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

public class SigMeshBean extends BlueMeshBean {
    public SigMeshBean(String meshId) { super(meshId, null); }
}
