// Stand-in for the vendor panel's DeviceServiceManager (not served by any registry): tells the app's listeners on the
// SDK event bus that a device or group changed (the SDK's data already holds the change).
package com.tuya.smart.panel.base.action;

import com.tuya.smart.android.base.TuyaSmartSdk;

public class DeviceServiceManager {

    /** A change: its kind ("device_name", "device_removed", "group_add", "group_dissolved", "group_name"), id and value. */
    public static class Change {
        public final String kind;
        public final String id;
        public final String value;

        Change(String kind, String id, String value) {
            this.kind = kind;
            this.id = id;
            this.value = value;
        }
    }

    private static void post(String kind, Object id, String value) {
        TuyaSmartSdk.getEventBus().post(new Change(kind, String.valueOf(id), value));
    }

    public static void onDeviceNameChanged(String devId, String name) {
        post("device_name", devId, name);
    }

    public static void onDeviceRemoved(String devId) {
        post("device_removed", devId, null);
    }

    public static void onGroupAdd(long groupId) {
        post("group_add", groupId, null);
    }

    public static void onGroupDissolved(long groupId) {
        post("group_dissolved", groupId, null);
    }

    public static void onGroupNameChanged(long groupId, String name) {
        post("group_name", groupId, name);
    }
}
