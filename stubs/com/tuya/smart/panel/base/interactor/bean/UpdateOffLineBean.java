// Stand-in for the vendor panel's UpdateOffLineBean (not served by any registry): a device's offline reminder setting.
package com.tuya.smart.panel.base.interactor.bean;

public class UpdateOffLineBean {
    private boolean status;
    private String warnText;

    public boolean isStatus() { return status; }
    public void setStatus(boolean status) { this.status = status; }
    public String getWarnText() { return warnText; }
    public void setWarnText(String warnText) { this.warnText = warnText; }
}
