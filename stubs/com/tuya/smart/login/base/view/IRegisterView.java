// Stand-in for the vendor's IRegisterView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import com.tuya.smart.android.mvp.bean.Result;

public interface IRegisterView {
    void initCountryForSocialLogin(String a0);
    boolean isExperienceView();
    void modelResult(Object a0, Result a1);
    void onServiceResult(boolean a0, String a1, String a2, Object a3, int a4);
    void setCountryInfo(String a0, String a1, String a2, boolean a3);
    void showRegin(Server a0);
}
