// Stand-in for the vendor SDK's ITuyaPush (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;

public interface ITuyaPush {
    void getPushStatus(ITuyaResultCallback<PushStatusBean> callback);

    void getPushStatusByType(PushType type, ITuyaDataCallback<Boolean> callback);

    void setPushStatus(boolean open, ITuyaDataCallback<Boolean> callback);

    void setPushStatusByType(PushType type, boolean open, ITuyaDataCallback<Boolean> callback);

    void onDestroy();
}
