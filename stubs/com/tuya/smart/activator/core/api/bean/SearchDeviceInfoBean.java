// Stand-in for the vendor pairing core's SearchDeviceInfoBean (not served by any registry): a device a search found, with its name and icon.
package com.tuya.smart.activator.core.api.bean;

public class SearchDeviceInfoBean {
    private final String name;
    private final String icon;
    private final LightningSearchBean lightningSearchBean;

    public SearchDeviceInfoBean(String name, String icon, LightningSearchBean lightningSearchBean) {
        this.name = name;
        this.icon = icon;
        this.lightningSearchBean = lightningSearchBean;
    }

    public String getName() { return name; }
    public String getIcon() { return icon; }
    public LightningSearchBean getLightningSearchBean() { return lightningSearchBean; }
}
