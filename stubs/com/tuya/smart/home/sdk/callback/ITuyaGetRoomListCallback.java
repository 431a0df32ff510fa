// Stand-in for the vendor SDK's ITuyaGetRoomListCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.callback;

import com.tuya.smart.home.sdk.bean.RoomBean;
import java.util.List;

public interface ITuyaGetRoomListCallback {
    void onSuccess(List<RoomBean> rooms);

    void onError(String code, String error);
}
