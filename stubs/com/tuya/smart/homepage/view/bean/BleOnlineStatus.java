// Stand-in for the vendor's BleOnlineStatus (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.view.bean;

public class BleOnlineStatus {
    public static Object BLE_OFFLINE;
    public static Object BLE_ONLINE;
    public static Object INVISIBLE;
}
