// Stand-in for the vendor SDK's BlueMeshBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

public class BlueMeshBean {
    private String meshId;
    private String name;

    public BlueMeshBean(String meshId, String name) {
        this.meshId = meshId;
        this.name = name;
    }

    public String getMeshId() { return meshId; }

    public String getName() { return name; }

    /** The mesh's network code: the id without its prefix. */
    public String getCode() { return meshId.startsWith("mesh") ? meshId.substring(4) : meshId; }
}
