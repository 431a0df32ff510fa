// Stand-in for the vendor's HomeItemUIBean (not served by any registry): an item of the home page (a device or a group, told apart by the ui id).
package com.tuya.smart.homepage.view.bean;

import com.tuya.smart.homepage.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeItemUIBean {
    private String id;
    private String title;
    private String iconUrl;
    private String category;
    private boolean online;
    private boolean shared;
    private boolean showAllSubItems;
    private String statusTip;
    private String roomBelong;
    private List<Long> roomBelongList = new ArrayList<>();
    private MonitorUIBean monitorUIBean;
    private BleOnlineStatus bleOnlineStatus;
    private boolean updating;
    private long errorCode;
    private int roomSortId;
    private int allClientSortId;
    private long activeTime;
    private List<ClientDpUiBean> dpUiBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public boolean isShowAllSubItems() {
        return showAllSubItems;
    }

    public void setShowAllSubItems(boolean showAllSubItems) {
        this.showAllSubItems = showAllSubItems;
    }

    public String getStatusTip() {
        return statusTip;
    }

    public void setStatusTip(String statusTip) {
        this.statusTip = statusTip;
    }

    public String getRoomBelong() {
        return roomBelong;
    }

    public void setRoomBelong(String roomBelong) {
        this.roomBelong = roomBelong;
    }

    public List<Long> getRoomBelongList() {
        return roomBelongList;
    }

    public void setRoomBelongList(List<Long> roomBelongList) {
        this.roomBelongList = roomBelongList;
    }

    public MonitorUIBean getMonitorUIBean() {
        return monitorUIBean;
    }

    public void setMonitorUIBean(MonitorUIBean monitorUIBean) {
        this.monitorUIBean = monitorUIBean;
    }

    public BleOnlineStatus getBleOnlineStatus() {
        return bleOnlineStatus;
    }

    public void setBleOnlineStatus(BleOnlineStatus bleOnlineStatus) {
        this.bleOnlineStatus = bleOnlineStatus;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public int getRoomSortId() {
        return roomSortId;
    }

    public void setRoomSortId(int roomSortId) {
        this.roomSortId = roomSortId;
    }

    public int getAllClientSortId() {
        return allClientSortId;
    }

    public void setAllClientSortId(int allClientSortId) {
        this.allClientSortId = allClientSortId;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public List<ClientDpUiBean> getDpUiBeans() {
        return dpUiBeans;
    }

    public void setDpUiBeans(List<ClientDpUiBean> dpUiBeans) {
        this.dpUiBeans = dpUiBeans;
    }

    public static boolean isGroup(String id) {
        return ConfigUtil.isGroup(id);
    }

    public static boolean isDevice(String id) {
        return ConfigUtil.isDevice(id);
    }
}
