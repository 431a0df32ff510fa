// Stand-in for the vendor's MonitorUIBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.bean;

public class MonitorUIBean {
    public MonitorUIBean() {
    }
    public void setLevel(Object a0) {}
    public void setTimeStamp(Object a0) {}
    public void setWornId(Object a0) {}
}
