// Stand-in for the vendor mesh bundle's BluetoothUtils (not served by any registry).
package com.tuya.smart.bluemesh.util;

import android.bluetooth.BluetoothAdapter;

public class BluetoothUtils {
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
