// Stand-in for the vendor panel's PositionChangedModel (not served by any registry): the event "a device moved to a room".
package com.tuya.smart.panel.base.model;

public class PositionChangedModel {
    private final String devId;
    private final String roomName;
    private final long roomId;

    public PositionChangedModel(String devId, String roomName, long roomId) {
        this.devId = devId;
        this.roomName = roomName;
        this.roomId = roomId;
    }

    public String getDevId() { return devId; }
    public String getRoomName() { return roomName; }
    public long getRoomId() { return roomId; }
}
