// Stand-in for the vendor stencil's SceneDeviceConditionBean (not served by any registry): a device row of a condition list.
package com.tuyasmart.stencil.bean;

public class SceneDeviceConditionBean {
    private String devId;
    private String iconUrl;
    private String status;
    private String subTitle;
    private String title;

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
