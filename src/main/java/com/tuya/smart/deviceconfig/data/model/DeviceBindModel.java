/*
 * Binds GPRS and NB-IoT devices to a home through the cloud, then looks up the bound device
 * through the SDK data instance before reporting success. Both methods handle the server reply the
 * same way. A failure forwards the response's error code and message. A null body becomes error
 * 110110 "data is null". A non-null body triggers queryDev, whose result id or error is relayed to
 * callBack.
 */
package com.tuya.smart.deviceconfig.data.model;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.base.bean.CommonDeviceBean;
import com.tuya.smart.deviceconfig.base.busniess.ConfigBusiness;
import com.tuya.smart.deviceconfig.data.business.MobileBindBusiness;
import com.tuya.smart.deviceconfig.data.callback.IDataCallBack;
import com.tuya.smart.deviceconfig.data.imodel.IDeviceBindModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceBindModel implements IDeviceBindModel {
    /**
     * Used for GPRS binding and released by onDestroy.
     */
    private MobileBindBusiness mBusiness;

    public DeviceBindModel() {
        mBusiness = new MobileBindBusiness();
    }

    @Override
    public void bindGprsDevice(long gid, String devId, String timzone, IDataCallBack callBack) {
        // devId is sent both as the bind token and as the device id.
        mBusiness.deviceBind(gid, devId, devId, timzone, new Business.ResultListener<CommonDeviceBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, CommonDeviceBean bindBean, String apiName) {
                callBack.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, CommonDeviceBean bindBean, String apiName) {
                if (bindBean == null) {
                    callBack.onError("110110", "data is null");
                    return;
                }
                // Success is reported only after queryDev answers, with the id taken from the
                // queried bean rather than from the bind reply.
                TuyaHomeSdk.getDataInstance().queryDev(bindBean.getDevId(), new ITuyaDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        callBack.onSuccess(result.getDevId());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        callBack.onError(errorCode, errorMessage);
                    }
                });
            }
        });
    }

    @Override
    public void bindNbiotDevice(long gid, String hid, String timeZone, IDataCallBack callBack) {
        // A new ConfigBusiness is made for each call and not kept in a field, so onDestroy does
        // not reach it.
        ConfigBusiness business = new ConfigBusiness();
        business.startNBConfig(hid, gid, timeZone, new Business.ResultListener<DeviceBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, DeviceBean deviceBean, String apiName) {
                callBack.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, DeviceBean deviceBean, String apiName) {
                if (deviceBean == null) {
                    callBack.onError("110110", "data is null");
                    return;
                }
                TuyaHomeSdk.getDataInstance().queryDev(deviceBean.getDevId(), new ITuyaDataCallback<DeviceBean>() {
                    @Override
                    public void onSuccess(DeviceBean result) {
                        callBack.onSuccess(result.getDevId());
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        callBack.onError(errorCode, errorMessage);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases only mBusiness, the business object used by bindGprsDevice.
        mBusiness.onDestroy();
    }
}
