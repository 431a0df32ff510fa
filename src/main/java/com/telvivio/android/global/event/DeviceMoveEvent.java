/*
 * Immutable event carrying a device id and a boxed Long target room, so the room value may be
 * null.
 */
package com.telvivio.android.global.event;

public class DeviceMoveEvent {
    /**
     * 设备ID
     */
    public final String deviceId;
    /**
     * 移动目标房间
     */
    public final Long nowRoom;

    public DeviceMoveEvent(String deviceId, Long nowRoom) {
        this.deviceId = deviceId;
        this.nowRoom = nowRoom;
    }
}
