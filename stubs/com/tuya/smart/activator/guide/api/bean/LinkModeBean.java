// Stand-in for the vendor's LinkModeBean (not served by any registry): one pairing mode of a device kind, with its reset steps.
package com.tuya.smart.activator.guide.api.bean;

import java.util.List;

public class LinkModeBean {
    private int linkMode;
    private List<LinkModeStepBean> leadList;

    public int getLinkMode() { return linkMode; }
    public void setLinkMode(int linkMode) { this.linkMode = linkMode; }
    public List<LinkModeStepBean> getLeadList() { return leadList; }
}
