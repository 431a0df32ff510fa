// Stand-in for the vendor's ExperienceInformMode (not served by any registry): the guest sign-up and the privacy and service
// texts, answered to the presenter's handler (1001/1002 sign-up, 1003/1004 privacy, 1005/1006 service agreement).
package com.tuya.smart.login.base.model;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

public class ExperienceInformMode extends BaseModel {
    private final Business business = new Business();

    public ExperienceInformMode(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void touristRegisterAndLogin(String countryCode, String deviceName, String extras) {
        ApiParams params = new ApiParams("user.tourist.register.login", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("deviceName", deviceName);
        params.putPostData("extras", extras);
        business.asyncRequest(params, User.class, new Business.ResultListener<User>() {
            @Override
            public void onFailure(BusinessResponse response, User user, String api) {
                resultError(1002, response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, User user, String api) {
                resultSuccess(1001, user);
            }
        });
    }

    public void getPrivacy() {
        commonConfig(1003, 1004);
    }

    public void getService() {
        commonConfig(1005, 1006);
    }

    private void commonConfig(int ok, int fail) {
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean bean) {
                resultSuccess(ok, bean);
            }

            @Override
            public void onError(String code, String error) {
                resultError(fail, code, error);
            }
        });
    }
}
