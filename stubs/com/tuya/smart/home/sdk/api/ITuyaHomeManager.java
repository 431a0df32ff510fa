// Stand-in for the vendor SDK's ITuyaHomeManager (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import java.util.List;

public interface ITuyaHomeManager {
    void createHome(String name, double lon, double lat, String geoName, List<String> rooms, ITuyaHomeResultCallback callback);

    void queryHomeList(ITuyaGetHomeListCallback callback);

    void registerTuyaHomeChangeListener(ITuyaHomeChangeListener listener);

    void queryHomeInfo(long homeId, ITuyaHomeResultCallback callback);

    void joinHomeByInviteCode(String invitationCode, IResultCallback callback);
}
