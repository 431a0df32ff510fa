// Stand-in for the vendor's TRoomBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.bean;

import java.util.ArrayList;

public class TRoomBean {
    public TRoomBean() {
    }
    private ArrayList ids;
    public ArrayList getIds() { return ids; }
    public void setIds(ArrayList ids) { this.ids = ids; }
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    private long roomId;
    public long getRoomId() { return roomId; }
    public void setRoomId(long roomId) { this.roomId = roomId; }
    private String background;
    public String getBackground() { return background; }
    public void setBackground(String background) { this.background = background; }
}
