/*
 * Update-check states, each carrying an integer type that to() maps back to its constant.
 */
package com.tuya.smart.panel.ota.enums;

public enum OTACheckStatusEnum {
    NO_NEW_VERSION(1), READY(2),UPDATING(3),NEW_VERSION_DIALOG(4);
    private int type;
    OTACheckStatusEnum(int type){
        this.type = type;
    }
    /**
     * Matches against each constant's current type, which setType can change, and returns null
     * when no type matches.
     */
    public static OTACheckStatusEnum to(int type){
        for (OTACheckStatusEnum status: OTACheckStatusEnum.values()){
            if (status.type == type){
                return status;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
