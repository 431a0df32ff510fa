// Stand-in for the vendor pairing bundle's BluetoothUtils (not served by any registry): whether Bluetooth is on.
package com.tuya.smart.deviceconfig.utils;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
