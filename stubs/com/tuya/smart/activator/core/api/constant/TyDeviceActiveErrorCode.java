// Stand-in for the vendor pairing core's TyDeviceActiveErrorCode (not served by any registry): the error codes its callers report.
package com.tuya.smart.activator.core.api.constant;

public enum TyDeviceActiveErrorCode {
    INVALID_PARAMETER("1001");

    private final String errorCode;

    TyDeviceActiveErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
