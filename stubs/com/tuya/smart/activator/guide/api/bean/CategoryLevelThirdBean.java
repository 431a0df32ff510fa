// Stand-in for the vendor's CategoryLevelThirdBean (not served by any registry): a device kind with its pairing texts and link modes.
package com.tuya.smart.activator.guide.api.bean;

import java.util.ArrayList;
import java.util.List;

public class CategoryLevelThirdBean {
    private String name;
    private String pid;
    private String icon;
    private String category;
    private String activatorDes;
    private String sale;
    private boolean enableLead;
    private DeviceTypeConfigBean display;
    private List<LinkModeBean> linkModes;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getActivatorDes() { return activatorDes; }
    public void setActivatorDes(String activatorDes) { this.activatorDes = activatorDes; }
    public String getSale() { return sale; }
    public void setSale(String sale) { this.sale = sale; }
    public boolean isEnableLead() { return enableLead; }
    public void setEnableLead(boolean enableLead) { this.enableLead = enableLead; }
    public DeviceTypeConfigBean getDisplay() { return display; }
    public void setDisplay(DeviceTypeConfigBean display) { this.display = display; }
    public List<LinkModeBean> getLinkModes() { return linkModes; }
    public void setLinkModes(List<LinkModeBean> linkModes) { this.linkModes = linkModes; }

    /** The link modes as their numbers, in order. */
    public List<Integer> getLinkModeTypes() {
        List<Integer> types = new ArrayList<>();
        if (linkModes != null) {
            for (LinkModeBean mode : linkModes) {
                types.add(mode.getLinkMode());
            }
        }
        return types;
    }
}
