// Stand-in for the vendor scene bundle's OperateBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class OperateBean {
    private Object key;
    private String title;
    private String subTitle;
    private boolean choose;
    private boolean virtualOperate;
    private int iconRes;
    private boolean serviceError;
    private String virtualValue;

    public Object getKey() {
        return key;
    }

    public void setKey(Object key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isVirtualOperate() {
        return virtualOperate;
    }

    public void setVirtualOperate(boolean virtualOperate) {
        this.virtualOperate = virtualOperate;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setServiceError(boolean serviceError) {
        this.serviceError = serviceError;
    }

    public void setVirtualValue(String virtualValue) {
        this.virtualValue = virtualValue;
    }
}
