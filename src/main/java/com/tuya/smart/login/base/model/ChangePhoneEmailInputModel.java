/*
 * Backs a screen that changes the account's phone or email. It reads the current user from the
 * Tuya user SDK and checks the account password, passing the SDK's success or error on to an
 * optional IResultCallback. Only the handler constructor creates a LoginBusiness. onDestroy
 * releases that LoginBusiness, so the owner should call it when the screen closes.
 */
package com.tuya.smart.login.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.user.api.ICheckAccountCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.login.base.business.LoginBusiness;
import com.tuya.smart.sdk.api.IResultCallback;

public class ChangePhoneEmailInputModel extends BaseModel {
    private LoginBusiness mLoginBusiness;

    public ChangePhoneEmailInputModel(Context context, SafeHandler handler) {
        super(context, handler);
        mLoginBusiness = new LoginBusiness();
    }

    public ChangePhoneEmailInputModel(Context context) {
        super(context);
    }

    public User getUserInfo() {
        return TuyaHomeSdk.getUserInstance().getUser();
    }

    /**
     * A null callback is accepted. The check still goes to the SDK, and its outcome is then
     * dropped.
     */
    public void checkPassword(String password, final IResultCallback callback) {
        TuyaHomeSdk.getUserInstance().checkEmailPassword(password, new ICheckAccountCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The context-only constructor does not create a LoginBusiness
        if (mLoginBusiness != null) {
            mLoginBusiness.onDestroy();
        }
    }

}
