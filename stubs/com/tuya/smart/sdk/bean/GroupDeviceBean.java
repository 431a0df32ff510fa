// Stand-in for the vendor SDK's GroupDeviceBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.bean;

public class GroupDeviceBean {
    private DeviceBean deviceBean;
    private String productId;
    private boolean checked;
    private boolean online;

    public DeviceBean getDeviceBean() { return deviceBean; }

    public void setDeviceBean(DeviceBean deviceBean) { this.deviceBean = deviceBean; }

    public String getProductId() { return productId; }

    public void setProductId(String productId) { this.productId = productId; }

    public boolean isChecked() { return checked; }

    public void setChecked(boolean checked) { this.checked = checked; }

    public boolean isOnline() { return online; }

    public void setOnline(boolean online) { this.online = online; }
}
