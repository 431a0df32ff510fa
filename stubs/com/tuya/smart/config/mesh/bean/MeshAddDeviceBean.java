// Stand-in for the vendor mesh-pairing bundle's MeshAddDeviceBean (not served by any registry): a found mesh device (its search bean as JSON) and how its adding goes.
package com.tuya.smart.config.mesh.bean;

public class MeshAddDeviceBean {
    private final String mac;
    private final String data;
    private int status;

    public MeshAddDeviceBean(String mac, String data, int status) {
        this.mac = mac;
        this.data = data;
        this.status = status;
    }

    public String getMac() { return mac; }
    public String getData() { return data; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
