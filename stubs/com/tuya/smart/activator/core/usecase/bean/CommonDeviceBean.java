// Stand-in for the vendor pairing core's CommonDeviceBean (not served by any registry): the device id a bind request answers with.
package com.tuya.smart.activator.core.usecase.bean;

public class CommonDeviceBean {
    private String devId;

    public String getDevId() { return devId; }
    public void setDevId(String devId) { this.devId = devId; }
}
