// Stand-in for the vendor SDK's ITuyaUser (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.IGetRegionCallback;
import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;
import com.tuya.smart.android.user.bean.User;

public interface ITuyaUser {
    boolean isLogin();

    void getValidateCode(String countryCode, String phone, IValidateCallback callback);

    void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback callback);

    void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback);

    void resetPhonePassword(String countryCode, String phone, String code, String newPasswd, IResetPasswordCallback callback);

    void logout(ILogoutCallback callback);

    User getUser();

    void saveUser(User user);

    void loginSuccess(User user);

    void sendVerifyCodeWithUserName(String userName, String region, String countryCode, int type, IResultCallback callback);

    void checkCodeWithUserName(String userName, String region, String countryCode, String code, int type, IResultCallback callback);

    void registerWithUserName(String userName, String region, String countryCode, String code, String passwd, IRegisterCallback callback);

    void loginWithPhone(String countryCode, String phone, String code, ILoginCallback callback);

    void loginWithEmail(String countryCode, String email, String passwd, ILoginCallback callback);

    void resetEmailPassword(String countryCode, String email, String code, String newPasswd, IResetPasswordCallback callback);

    void checkEmailPassword(String passwd, ICheckAccountCallback callback);

    void sendBindVerifyCode(String countryCode, String phone, IResultCallback callback);

    void bindMobile(String countryCode, String phone, String code, IResultCallback callback);

    void getCommonServices(ICommonConfigCallback callback);

    void getRegionListWithCountryCode(String countryCode, IGetRegionCallback callback);

    void switchUserRegion(String countryCode, ILoginCallback callback);

    void queryDomainByBizCodeAndKey(String bizCode, String key, IQurryDomainCallback callback);
}
