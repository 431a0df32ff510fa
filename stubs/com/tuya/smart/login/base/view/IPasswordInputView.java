// Stand-in for the vendor's IPasswordInputView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

public interface IPasswordInputView {
    void btnLoading(boolean a0);
    String getCountryCode();
    int getMode();
    String getPassword();
    int getPlatform();
    String getRegion();
    String getUserName();
    String getVeitificationCode();
    void modelResult(int what, Result result);
}
