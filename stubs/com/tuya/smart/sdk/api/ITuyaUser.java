// Stand-in for the vendor SDK's ITuyaUser (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.api.IRegisterCallback;
import com.tuya.smart.android.user.api.IResetPasswordCallback;
import com.tuya.smart.android.user.api.IValidateCallback;

public interface ITuyaUser {
    boolean isLogin();

    com.tuya.smart.android.user.bean.User getUser();

    void getValidateCode(String countryCode, String phone, IValidateCallback callback);

    void registerAccountWithPhone(String countryCode, String phone, String passwd, String code, IRegisterCallback callback);

    void loginWithPhonePassword(String countryCode, String phone, String passwd, ILoginCallback callback);

    void resetPhonePassword(String countryCode, String phone, String code, String newPasswd, IResetPasswordCallback callback);

    void logout(ILogoutCallback callback);
}
