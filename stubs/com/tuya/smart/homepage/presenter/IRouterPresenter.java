// Stand-in for the vendor's IRouterPresenter (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.presenter;

import android.app.Activity;

public interface IRouterPresenter {
    void goShareReceiveActivity(long a0);
    void gotoClientOrderActivity(Object a0, Object a1, boolean a2);
    void gotoDeviceConfig(Activity a0, long a1);
    void gotoEmptyFamily(boolean a0);
    void gotoNetCheck();
    void gotoPersonalInfo();
    void gotoRoomManager();
    void gotoSpeech();
    void onNotifyPullRefresh();
}
