// Stand-in for the vendor pairing bundle's MeshUiBean (not served by any registry): a mesh device as the pairing list shows it.
package com.tuya.smart.deviceconfig.base.bean;

public class MeshUiBean {
    private final String deviceId;
    private String deviceName;
    private final String icon;
    private final String mac;

    public MeshUiBean(String deviceId, String deviceName, String icon, String mac) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.icon = icon;
        this.mac = mac;
    }

    public String getDeviceId() { return deviceId; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
}
