/*
 * Lists configuration types with zero-based numbers (EZ 0, AP 1), separate from ConfigModeEnum's
 * codes.
 */
package com.tuya.smart.deviceconfig.constant;

import java.io.Serializable;

public enum TuyaConfigTypeEnum implements Serializable {

    EZ(0),
    AP(1),
    QC(2),
    GW(3),
    GW_CHILD(4),
    WN(5);
    int type;

    TuyaConfigTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
