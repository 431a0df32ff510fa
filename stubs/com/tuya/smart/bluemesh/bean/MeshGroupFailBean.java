// Stand-in for the vendor mesh bundle's MeshGroupFailBean (not served by any registry): a device a group change failed for.
package com.tuya.smart.bluemesh.bean;

public class MeshGroupFailBean {
    private final String name;

    public MeshGroupFailBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
