// Stand-in for the vendor's ConfigBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.bean;

public class ConfigBean {
    public Object getAuthGuideCategory() { return null; }
    public Object getAuthGuideUrl() { return null; }
    public Object getDeviceGroupGuideUrl() { return null; }
    public Object getIpcThreshold() { return null; }
    public boolean isIpcSwitch() { return false; }
}
