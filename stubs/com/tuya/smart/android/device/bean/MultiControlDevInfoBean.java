// Stand-in for the vendor SDK's MultiControlDevInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

import java.util.List;

public class MultiControlDevInfoBean {
    private String devId;
    private String name;
    private String iconUrl;
    private String roomName;
    private List<DeviceDpInfoBean> datapoints;

    public MultiControlDevInfoBean(String devId, String name, String iconUrl, String roomName, List<DeviceDpInfoBean> datapoints) {
        this.devId = devId;
        this.name = name;
        this.iconUrl = iconUrl;
        this.roomName = roomName;
        this.datapoints = datapoints;
    }

    public String getDevId() { return devId; }

    public String getName() { return name; }

    public String getIconUrl() { return iconUrl; }

    public String getRoomName() { return roomName; }

    public List<DeviceDpInfoBean> getDatapoints() { return datapoints; }

    public void setDatapoints(List<DeviceDpInfoBean> datapoints) { this.datapoints = datapoints; }
}
