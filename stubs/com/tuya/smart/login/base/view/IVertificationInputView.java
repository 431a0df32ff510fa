// Stand-in for the vendor's IVertificationInputView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

public interface IVertificationInputView {
    void checkValidateCode();
    void disableGetValidateCode();
    void enableGetValidateCode();
    String getCountryCode();
    boolean getIsPhoneType();
    int getMode();
    String getUserName();
    String getValidateCode();
    void modelResult(int what, Result result);
    void setCountdown(int a0);
}
