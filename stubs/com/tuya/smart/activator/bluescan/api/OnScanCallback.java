// Stand-in for the vendor pairing bundle's OnScanCallback (not served by any registry): told of each Bluetooth device found in pairing mode.
package com.tuya.smart.activator.bluescan.api;

import com.tuya.smart.activator.bluescan.api.bean.TyDiscoverDeviceData;

public interface OnScanCallback {
    void deviceFound(TyDiscoverDeviceData data);
}
