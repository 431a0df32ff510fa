// Stand-in for the vendor's DeviceInRoomBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.bean;

public class DeviceInRoomBean {
    public DeviceInRoomBean() {
    }
    private int displayOrder;
    public int getDisplayOrder() { return displayOrder; }
    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void getType() {}
    private String iconUrl;
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    private String name;
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    private String roomName;
    public String getRoomName() { return roomName; }
    public void setRoomName(String roomName) { this.roomName = roomName; }
    public void setType(Object a0) {}
}
