// Stand-in for the vendor SDK's ITuyaHomeDataManager (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSearchDeviceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import java.util.List;
import java.util.Map;

public interface ITuyaHomeDataManager {
    DeviceBean getDeviceBean(String devId);

    GroupBean getGroupBean(long groupId);

    ProductBean getProductBean(String productId);

    RoomBean getRoomBean(long roomId);

    RoomBean getDeviceRoomBean(String devId);

    RoomBean getGroupRoomBean(long groupId);

    List<DeviceBean> getHomeDeviceList(long homeId);

    List<GroupBean> getHomeGroupList(long homeId);

    List<RoomBean> getHomeRoomList(long homeId);

    List<DeviceBean> getRoomDeviceList(long roomId);

    List<GroupBean> getRoomGroupList(long roomId);

    List<DeviceBean> getGroupDeviceList(long groupId);

    List<DeviceBean> getMeshDeviceList(String meshId);

    List<GroupBean> getMeshGroupList(String meshId);

    DeviceRespBean getDevRespBean(String devId);

    ProductStandardConfig getStandardProductConfig(String productId);

    StandardConverter getStandardConverter();

    interface StandardConverter {
        Map<String, Object> convertIdToCodeMap(Map<String, Object> dps, String devId);
    }

    HomeBean getHomeBean(long homeId);

    void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback);

    DeviceBean getSubDeviceBeanByNodeId(String meshId, String nodeId);

    void discoveredLanDevice(ITuyaSearchDeviceListener listener);

    void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener listener);
}
