// Stand-in for the vendor SDK's BleConfigType (not served by any registry): only the members this app calls.
package com.tuya.smart.android.ble.api;

public enum BleConfigType {
    CONFIG_TYPE_SINGLE("config_type_single"),
    CONFIG_TYPE_TOGETHER("config_type_together"),
    PROVIDER_SINGLE_BLE("provider_single_ble"),
    PROVIDER_MESH("provider_mesh");

    private final String type;

    BleConfigType(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
