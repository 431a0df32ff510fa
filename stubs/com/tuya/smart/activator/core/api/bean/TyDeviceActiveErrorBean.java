// Stand-in for the vendor pairing core's TyDeviceActiveErrorBean (not served by any registry): why a pairing failed, in which mode.
package com.tuya.smart.activator.core.api.bean;

import com.tuya.smart.activator.core.api.constant.TyDeviceActiveModeEnum;

public class TyDeviceActiveErrorBean {
    private final String errCode;
    private final String errMsg;
    private final TyDeviceActiveModeEnum mode;

    public TyDeviceActiveErrorBean(String errCode, String errMsg, TyDeviceActiveModeEnum mode) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.mode = mode;
    }

    public String getErrCode() { return errCode; }
    public String getErrMsg() { return errMsg; }
    public TyDeviceActiveModeEnum getMode() { return mode; }
}
