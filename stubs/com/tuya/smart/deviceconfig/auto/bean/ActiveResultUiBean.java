// Stand-in for the vendor pairing bundle's ActiveResultUiBean (not served by any registry): one pairing result as the result list shows it.
package com.tuya.smart.deviceconfig.auto.bean;

public class ActiveResultUiBean {
    private String name;
    private String icon;
    private boolean success;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
}
