// Stand-in for the vendor's IRoomIdHolder (not served by any registry): the room the device list shows.
package com.tuya.smart.homepage.device.list.api;

public interface IRoomIdHolder {
    long getRoomId();
}
