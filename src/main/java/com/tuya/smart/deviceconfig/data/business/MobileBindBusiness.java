/*
 * Wraps two cloud binding calls that require a session. One binds an NB-IoT device by its hid, the
 * other binds a device from a token and a device id. Both send the time zone, attach the home id
 * as gid, and deliver the parsed bean asynchronously to the given listener.
 */
package com.tuya.smart.deviceconfig.data.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.deviceconfig.base.bean.CommonDeviceBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public class MobileBindBusiness extends Business {
    public void startNBConfig(String hid, long gid, String timeZone, ResultListener<DeviceBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.nb.device.user.bind", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("hid", hid);
        apiParams.putPostData("timeZone", timeZone);
        apiParams.setGid(gid);
        asyncRequest(apiParams, DeviceBean.class, listener);
    }

    /**
     * The reply is parsed as a CommonDeviceBean, not the DeviceBean used by startNBConfig, and the
     * bound device id is read from it.
     */
    public void deviceBind(long gid, String token, String gwId, String timeZone, Business.ResultListener<CommonDeviceBean> callback) {
        ApiParams apiParams = new ApiParams("tuya.m.device.user.bind", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("token", token);
        apiParams.putPostData("devId", gwId);
        apiParams.putPostData("timeZone", timeZone);
        apiParams.setGid(gid);
        asyncRequest(apiParams, CommonDeviceBean.class, callback);
    }
}
