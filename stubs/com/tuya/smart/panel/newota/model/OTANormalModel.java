// Stand-in for the vendor panel's OTANormalModel (not served by any registry): a Wi-Fi device's upgrade model, with its
// automatic upgrade switch (1 on, 0 off) kept by the cloud.
package com.tuya.smart.panel.newota.model;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.device.bean.OtaAutoUpgradeRespBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

public class OTANormalModel extends OTABaseModel {

    public OTANormalModel(Context context, String devId) {
        super(context, devId);
    }

    public void getAutoUpgradeState(ITuyaDataCallback<Integer> callback) {
        mBusiness.checkAutoUpgradeState(mDevId, new Business.ResultListener<OtaAutoUpgradeRespBean>() {
            @Override
            public void onFailure(BusinessResponse response, OtaAutoUpgradeRespBean result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, OtaAutoUpgradeRespBean result, String apiName) {
                callback.onSuccess(result == null ? 0 : result.getAutoUpgrade());
            }
        });
    }

    public void switchAutoUpgradeState(int value, IResultCallback callback) {
        mBusiness.switchAutoUpgradeState(mDevId, value, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                callback.onSuccess();
            }
        });
    }
}
