// Stand-in for the vendor's ShowBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.bean;

public class ShowBean {
    public ShowBean() {
    }
    private String homeBeanId;
    public String getHomeBeanId() { return homeBeanId; }
    public void setHomeBeanId(String homeBeanId) { this.homeBeanId = homeBeanId; }
    private boolean shown;
    public boolean isShown() { return shown; }
    public void setShown(boolean shown) { this.shown = shown; }
}
