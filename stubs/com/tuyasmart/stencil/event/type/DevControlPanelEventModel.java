// Stand-in for the vendor's DevControlPanelEventModel (not served by any registry): asks the home page to open a device's panel.
package com.tuyasmart.stencil.event.type;

public class DevControlPanelEventModel {
    private String gwId;
    private String extraInfo;

    public String getGwId() {
        return gwId;
    }

    public void setGwId(String gwId) {
        this.gwId = gwId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
