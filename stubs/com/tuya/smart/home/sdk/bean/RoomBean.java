// Stand-in for the vendor SDK's RoomBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import java.util.ArrayList;
import java.util.List;

public class RoomBean {
    private long roomId;
    private String name;
    private List<DeviceBean> deviceList = new ArrayList<>();
    private List<GroupBean> groupList = new ArrayList<>();
    private int displayOrder;
    private String background;

    public long getRoomId() { return roomId; }

    public void setRoomId(long roomId) { this.roomId = roomId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public List<DeviceBean> getDeviceList() { return deviceList; }

    public void setDeviceList(List<DeviceBean> deviceList) { this.deviceList = deviceList; }

    public List<GroupBean> getGroupList() { return groupList; }

    public void setGroupList(List<GroupBean> groupList) { this.groupList = groupList; }

    public int getDisplayOrder() { return displayOrder; }

    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }

    public String getBackground() { return background; }
}
