/*
 * Carries the result of one device configuration attempt: outcome, code, message, limit details,
 * device id, uuid and name. All fields are set once in the constructor and only read afterwards.
 * generate turns a raw integer status into the enum.
 */
package com.tuya.smart.deviceconfig.searchv2.blewifi.event;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;

public class ConfigProcessEventModel {
    /**
     * Each constant carries an integer, read through getStatus, that generate compares against.
     */
    public enum CONFIG_STATUS {
        SUCCESS(1), FAIL(2);
        int status;

        CONFIG_STATUS(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    private CONFIG_STATUS mConfigStatus;
    private String mMsg;
    private String mCode;
    private TyDeviceActiveLimitBean errorBean;

    private String mUUID;
    private String mDevId;

    public TyDeviceActiveLimitBean getErrorBean() {
        return errorBean;
    }

    /**
     * Arguments come in the order devId, uuid, name, and are stored in the matching fields.
     */
    public ConfigProcessEventModel(String devId, String uuid, String name, CONFIG_STATUS status, String code, String msg, TyDeviceActiveLimitBean errorBean) {
        this.mConfigStatus = status;
        this.mMsg = msg;
        this.mCode = code;
        this.errorBean = errorBean;
        this.mUUID = uuid;
        this.mDevId = devId;
        this.deviceName = name;
    }

    private String deviceName;

    /**
     * Only a value equal to SUCCESS's integer, 1, gives SUCCESS; anything else, such as 0, 2 or
     * -1, falls through to FAIL.
     */
    public static CONFIG_STATUS generate(int patch) {
        if (patch == CONFIG_STATUS.SUCCESS.getStatus()) {
            return CONFIG_STATUS.SUCCESS;
        } else {
            return CONFIG_STATUS.FAIL;
        }
    }

    public CONFIG_STATUS getConfigStatus() {
        return mConfigStatus;
    }

    public String getMsg() {
        return mMsg;
    }


    public String getUUID() {
        return mUUID;
    }

    public String getDevId() {
        return mDevId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getCode(){
        return mCode;
    }

    @Override
    public String toString() {
        // The code, device name and error bean are left out of this text.
        return "ConfigProcessEventModel{" +
                "mConfigStatus=" + mConfigStatus +
                ", mMsg='" + mMsg + '\'' +
                ", mUUID='" + mUUID + '\'' +
                ", mDevId='" + mDevId + '\'' +
                '}';
    }
}
