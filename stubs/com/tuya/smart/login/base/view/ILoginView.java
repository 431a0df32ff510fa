// Stand-in for the vendor's ILoginView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

public interface ILoginView {
    void hideLoading();
    void hideLoginLoading();
    void initCountryForSocialLogin(String a0);
    void modelResult(int what, Result result);
    void setCountry(String a0, String a1, String a2, boolean a3);
    void showLoading();
    void showLoginLoading();
}
