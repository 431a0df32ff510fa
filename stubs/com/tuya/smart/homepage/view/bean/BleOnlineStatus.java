// Stand-in for the vendor's BleOnlineStatus (not served by any registry): the Bluetooth mark of a home page item.
package com.tuya.smart.homepage.view.bean;

public enum BleOnlineStatus {
    INVISIBLE, BLE_ONLINE, BLE_OFFLINE
}
