// Stand-in for the vendor's IPasswordInputView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

public interface IPasswordInputView {
    void btnLoading(boolean a0);
    Object getCountryCode();
    Object getMode();
    String getPassword();
    int getPlatform();
    Object getRegion();
    void getUserName();
    Object getVeitificationCode();
    void modelResult(Object a0, Result a1);
}
