// Stand-in for the vendor's IAccountInputView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

public interface IAccountInputView {
    void btnLoading(boolean a0);
    String getAccount();
    String getCountryCode();
    void gotoVertifyCodeActivity();
    void modelResult(int what, Result result);
    void setCountryInfo(String a0, String a1, String a2, boolean a3);
}
