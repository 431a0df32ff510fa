// Stand-in for the vendor SDK's ITuyaHome (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.IGetHomeWetherCallBack;
import com.tuya.smart.home.sdk.callback.IIGetHomeWetherSketchCallBack;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import java.util.List;
import java.util.Map;

public interface ITuyaHome {
    void getHomeDetail(ITuyaHomeResultCallback callback);

    void getHomeLocalCache(ITuyaHomeResultCallback callback);

    void updateHome(String name, double lon, double lat, String geoName, IResultCallback callback);

    void dismissHome(IResultCallback callback);

    void addRoom(String name, ITuyaRoomResultCallback callback);

    void removeRoom(long roomId, IResultCallback callback);

    void queryRoomList(ITuyaGetRoomListCallback callback);

    void createBlueMesh(String meshName, ITuyaResultCallback<BlueMeshBean> callback);

    void createZigbeeGroup(String productId, String meshId, String name, ITuyaResultCallback<Long> callback);

    void getHomeWeatherSketch(double lon, double lat, IIGetHomeWetherSketchCallBack callback);

    void getHomeWeatherDetail(int limit, Map<String, Object> unit, IGetHomeWetherCallBack callback);

    HomeBean getHomeBean();

    void updateHome(String name, double lon, double lat, String geoName, List<String> rooms, boolean roomNameChanged, IResultCallback callback);

    void sortRoom(List<Long> roomIds, IResultCallback callback);

    void unSubscribeTopics(List<String> devIds);

    void registerProductWarnListener(IWarningMsgListener listener);

    void unRegisterProductWarnListener(IWarningMsgListener listener);
}
