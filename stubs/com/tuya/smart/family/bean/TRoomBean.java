// Stand-in for the vendor's TRoomBean (not served by any registry): a room of a home with what it holds.
package com.tuya.smart.family.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TRoomBean implements Serializable {
    private long roomId;
    private String name;
    private String background;
    private ArrayList<DeviceInRoomBean> ids;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public ArrayList<DeviceInRoomBean> getIds() {
        return ids;
    }

    public void setIds(ArrayList<DeviceInRoomBean> ids) {
        this.ids = ids;
    }
}
