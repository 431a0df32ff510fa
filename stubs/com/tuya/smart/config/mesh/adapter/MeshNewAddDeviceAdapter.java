// Stand-in for the vendor mesh-pairing bundle's MeshNewAddDeviceAdapter (not served by any registry; the dialog's list is not in this build): the states of a row.
package com.tuya.smart.config.mesh.adapter;

public class MeshNewAddDeviceAdapter {
    public static final int ADD_DEVICE_TRYING = 0;
    public static final int ADD_DEVICE_SUCCESS = 1;
    public static final int ADD_DEVICE_FAIL = 2;
}
