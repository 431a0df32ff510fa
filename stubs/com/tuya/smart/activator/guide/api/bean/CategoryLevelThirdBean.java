// Stand-in for the vendor's CategoryLevelThirdBean (not served by any registry): a device kind with its pairing texts and link modes.
package com.tuya.smart.activator.guide.api.bean;

import java.util.List;

public class CategoryLevelThirdBean {
    private String category;
    private DeviceTypeConfigBean display;
    private List<LinkModeBean> linkModes;

    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public DeviceTypeConfigBean getDisplay() { return display; }
    public void setDisplay(DeviceTypeConfigBean display) { this.display = display; }
    public List<LinkModeBean> getLinkModes() { return linkModes; }
    public void setLinkModes(List<LinkModeBean> linkModes) { this.linkModes = linkModes; }
}
