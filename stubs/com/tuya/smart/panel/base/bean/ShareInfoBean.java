// Stand-in for the vendor panel's ShareInfoBean (not served by any registry): who shared a device or group.
package com.tuya.smart.panel.base.bean;

public class ShareInfoBean {
    private String name;
    private String mobile;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
