// Stand-in for the vendor's LinkModeBean (not served by any registry): one pairing mode of a device kind.
package com.tuya.smart.activator.guide.api.bean;

public class LinkModeBean {
    private int linkMode;

    public int getLinkMode() { return linkMode; }
    public void setLinkMode(int linkMode) { this.linkMode = linkMode; }
}
