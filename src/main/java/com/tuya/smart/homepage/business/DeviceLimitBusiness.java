/*
 * Makes one asynchronous, session-required request to the tuya.m.device.allow.maxNum API, version
 * 1.0, and delivers the response, parsed as ConfigLimitBean, to the caller's listener.
 */
package com.tuya.smart.homepage.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.ConfigLimitBean;

public class DeviceLimitBusiness extends Business {
    public void queryDeviceAllowMaxNum(ResultListener<ConfigLimitBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.allow.maxNum", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ConfigLimitBean.class, listener);
    }
}
