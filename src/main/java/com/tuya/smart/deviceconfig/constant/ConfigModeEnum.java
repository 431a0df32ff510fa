/*
 * Lists configuration link modes, each carrying the numeric type used for tracking and lookup.
 */
package com.tuya.smart.deviceconfig.constant;

public enum  ConfigModeEnum {

    EZ(0x01),
    AP(0x02),
    ZIGSUB(0x03),
    QC(0x04),
    NB(0x05),
    GPRS(0x06),
    BT(0x07),
    WN(0x08),
    SUB433(0x09),
    QRCODE(0x0A),
    QC_NO_WIFI(0x0B),
    BLE(0x64),
    BLE_WIFI(0x65),
    MESH_GW(0x66);

    int type;

    ConfigModeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans values() in order and returns null for an unmatched number such as 0 or 0x0C, so
     * callers must check the result.
     */
    public static ConfigModeEnum getFromType(int type){
        for (ConfigModeEnum en : values()){
            if (en.getType() == type){
                return en;
            }
        }

        return null;
    }
}
