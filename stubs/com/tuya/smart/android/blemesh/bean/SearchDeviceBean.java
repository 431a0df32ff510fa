// Stand-in for the vendor SDK's SearchDeviceBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

import android.bluetooth.BluetoothDevice;

public class SearchDeviceBean {
    private final BluetoothDevice device;
    private final String meshName;
    final String virtualId;

    public SearchDeviceBean(BluetoothDevice device, String meshName, String virtualId) {
        this.device = device;
        this.meshName = meshName;
        this.virtualId = virtualId;
    }

    public BluetoothDevice getDevice() { return device; }

    public String getMeshName() { return meshName; }

    /** Which virtual device of the stand-in's data file was found. */
    public String getVirtualId() { return virtualId; }
}
