// Stand-in for the vendor pairing bundle's DeviceScanConfigBean (not served by any registry): a device found by the scans, as the pairing screens list it.
package com.tuya.smart.deviceconfig.base.bean;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

public class DeviceScanConfigBean {
    private String deviceConfigId;
    private String deviceConfigName;
    private String deviceConfigIcon;
    private int deviceType;
    private List<String> data;
    private String extra;
    private String token;
    private DeviceBean deviceBean;
    private TyDeviceActiveErrorBean errorRespBean;
    private DeviceScanConfigBean lightningBean;

    public String getDeviceConfigId() { return deviceConfigId; }
    public void setDeviceConfigId(String deviceConfigId) { this.deviceConfigId = deviceConfigId; }
    public String getDeviceConfigName() { return deviceConfigName; }
    public void setDeviceConfigName(String deviceConfigName) { this.deviceConfigName = deviceConfigName; }
    public String getDeviceConfigIcon() { return deviceConfigIcon; }
    public void setDeviceConfigIcon(String deviceConfigIcon) { this.deviceConfigIcon = deviceConfigIcon; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public List<String> getData() { return data; }
    public void setData(List<String> data) { this.data = data; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public DeviceBean getDeviceBean() { return deviceBean; }
    public void setDeviceBean(DeviceBean deviceBean) { this.deviceBean = deviceBean; }
    public TyDeviceActiveErrorBean getErrorRespBean() { return errorRespBean; }
    public void setErrorRespBean(TyDeviceActiveErrorBean errorRespBean) { this.errorRespBean = errorRespBean; }
    /** For a device of the one-step (lightning) search: the search result it came from. */
    public DeviceScanConfigBean getLightningBean() { return lightningBean; }
    public void setLightningBean(DeviceScanConfigBean lightningBean) { this.lightningBean = lightningBean; }
}
