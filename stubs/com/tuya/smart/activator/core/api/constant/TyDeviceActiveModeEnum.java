// Stand-in for the vendor pairing core's TyDeviceActiveModeEnum (not served by any registry): the pairing modes its callers name.
package com.tuya.smart.activator.core.api.constant;

public enum TyDeviceActiveModeEnum {
    EZ, AP, QC, QR, SUB, QC_NO_WIFI, WN, BLE_WIFI, SINGLE_BLE, MESH_GW, GPRS, NB
}
