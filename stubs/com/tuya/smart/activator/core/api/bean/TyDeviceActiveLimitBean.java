// Stand-in for the vendor pairing core's TyDeviceActiveLimitBean (not served by any registry): a device that paired but may not be used (limit reached).
package com.tuya.smart.activator.core.api.bean;

public class TyDeviceActiveLimitBean {
    private final String devId;
    private final String errorCode;
    private final String errorMsg;

    public TyDeviceActiveLimitBean(String devId, String errorCode, String errorMsg) {
        this.devId = devId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public String getDevId() { return devId; }
    public String getErrorCode() { return errorCode; }
    public String getErrorMsg() { return errorMsg; }
}
