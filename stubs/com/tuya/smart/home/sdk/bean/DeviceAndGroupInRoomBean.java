// Stand-in for the vendor SDK's DeviceAndGroupInRoomBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean;

public class DeviceAndGroupInRoomBean {
    private String id;
    private int type;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }
}
