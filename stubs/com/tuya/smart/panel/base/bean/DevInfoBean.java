// Stand-in for the vendor panel's DevInfoBean (not served by any registry): a device's network information.
package com.tuya.smart.panel.base.bean;

import java.util.Map;

public class DevInfoBean {
    private Object devStrength;
    private String ip;
    private Object mac;
    private Map<String, Object> meta;

    public Object getDevStrength() { return devStrength; }
    public void setDevStrength(Object devStrength) { this.devStrength = devStrength; }
    public String getIp() { return ip; }
    public void setIp(String ip) { this.ip = ip; }
    public Object getMac() { return mac; }
    public void setMac(Object mac) { this.mac = mac; }
    public Map<String, Object> getMeta() { return meta; }
    public void setMeta(Map<String, Object> meta) { this.meta = meta; }
}
