// Stand-in for the vendor's IGuideView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

public interface IGuideView {
    void gotoWeb(String a0, String a1);
    void hideExperienceLoading();
    void hideLoading();
    void setCountry(String a0, String a1);
    void showExperienceLoading();
    void showLoading();
    void showNetError();
}
