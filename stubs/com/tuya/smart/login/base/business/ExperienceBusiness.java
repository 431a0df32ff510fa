// Stand-in for the vendor's ExperienceBusiness (not served by any registry): the guest sign-up and token requests, asked of the cloud.
package com.tuya.smart.login.base.business;

import com.tuya.sdk.user.bean.TokenBean;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.login.base.bean.PersonalBean;

public class ExperienceBusiness extends Business {
    public void userNameTokenGet(String countryCode, String userName, boolean isUid, String region, ResultListener<TokenBean> listener) {
        ApiParams params = new ApiParams("user.token.get", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("username", userName);
        params.putPostData("isUid", isUid);
        params.putPostData("region", region);
        asyncRequest(params, TokenBean.class, listener);
    }

    public void touristRegisterByUserName(String countryCode, String userName, String code, String passwd, String token, boolean isInit, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("user.tourist.register", "1.0");
        params.putPostData("countryCode", countryCode);
        params.putPostData("username", userName);
        params.putPostData("code", code);
        params.putPostData("passwd", passwd);
        params.putPostData("token", token);
        params.putPostData("isInit", isInit);
        asyncRequest(params, Boolean.class, listener);
    }

    public void userInfoUpdate(ResultListener<PersonalBean> listener) {
        asyncRequest(new ApiParams("user.info.get", "1.0"), PersonalBean.class, listener);
    }
}
