// Stand-in for the vendor SDK's ITuyaRoomResultCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;

public interface ITuyaRoomResultCallback {
    void onSuccess(RoomBean bean);

    void onError(String code, String error);
}
