// Stand-in for the vendor's IRegisterView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import com.tuya.smart.android.user.bean.Region;

import com.tuya.smart.android.mvp.bean.Result;

public interface IRegisterView {
    void initCountryForSocialLogin(String a0);
    boolean isExperienceView();
    void modelResult(int what, Result result);
    void onServiceResult(boolean success, String error, String errorCode, String url, int type);
    void setCountryInfo(String a0, String a1, String a2, boolean a3);
    void showRegin(Region.Server server);
}
