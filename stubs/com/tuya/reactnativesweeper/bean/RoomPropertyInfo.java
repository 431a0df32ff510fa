// Stand-in for the vendor sweeper plug-in's RoomPropertyInfo (not served by any registry): a room and its properties.
package com.tuya.reactnativesweeper.bean;

import java.util.List;

public class RoomPropertyInfo {
    private List<RoomPropertyPanelBean.RoomPropertyBean> roomProperty;

    public List<RoomPropertyPanelBean.RoomPropertyBean> getRoomProperty() {
        return roomProperty;
    }

    public void setRoomProperty(List<RoomPropertyPanelBean.RoomPropertyBean> roomProperty) {
        this.roomProperty = roomProperty;
    }
}
