// Stand-in for the vendor's IRouterPresenter (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.presenter;

import android.app.Activity;

public interface IRouterPresenter {
    void gotoSpeech();

    void goShareReceiveActivity(long count);

    void gotoDeviceConfig(Activity activity, long homeId);

    void gotoNetCheck();

    void gotoRoomManager();

    void gotoEmptyFamily(boolean whenFamilyRemove);

    void onNotifyPullRefresh();

    void gotoClientOrderActivity(long homeId, String uiBeanID, Long roomId);

    void gotoPersonalInfo();
}
