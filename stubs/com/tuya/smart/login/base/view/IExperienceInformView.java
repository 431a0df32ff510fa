// Stand-in for the vendor's IExperienceInformView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.login.base.view;

import java.util.ArrayList;

public interface IExperienceInformView {
    void hideExperienceLoading();
    void hideLoading();
    void setCountry(String a0, String a1, String a2, boolean a3);
    void showExperienceLoading();
    void showLoading();
    void showNetError();
    void updateFeatures(ArrayList a0);
}
