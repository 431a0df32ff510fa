// Stand-in for the vendor's BizParentTypeEnum (not served by any registry): what a room entry is, a device or a group.
package com.tuya.smart.family.bean;

public enum BizParentTypeEnum {
    DEVICE(6), GROUP(5);

    private final int type;

    BizParentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
