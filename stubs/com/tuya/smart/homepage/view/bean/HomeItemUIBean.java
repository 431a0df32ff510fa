// Stand-in for the vendor's HomeItemUIBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.bean;

import com.tuya.smart.homepage.view.bean.MonitorUIBean;

public class HomeItemUIBean {
    public boolean equals(HomeItemUIBean a0) { return false; }
    public Object getCategory() { return null; }
    public Object getId() { return null; }
    public void getRoomBelongList() {}
    public boolean isOnline() { return false; }
    public boolean isShared() { return false; }
    public boolean isShowAllSubItems() { return false; }
    private MonitorUIBean monitorUIBean;
    public MonitorUIBean getMonitorUIBean() { return monitorUIBean; }
    public void setMonitorUIBean(MonitorUIBean monitorUIBean) { this.monitorUIBean = monitorUIBean; }
    private String roomBelong;
    public String getRoomBelong() { return roomBelong; }
    public void setRoomBelong(String roomBelong) { this.roomBelong = roomBelong; }
    private String statusTip;
    public String getStatusTip() { return statusTip; }
    public void setStatusTip(String statusTip) { this.statusTip = statusTip; }
    public static boolean isDevice(String a0) { return false; }
    public static boolean isGroup(String a0) { return false; }
}
