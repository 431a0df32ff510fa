// Stand-in for the vendor SDK's home data manager (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.interior.device.bean.DeviceRespBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaSearchDeviceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.ProductBean;
import com.tuya.smart.sdk.bean.ProductStandardConfig;
import com.tuya.smart.sdk.enums.DeviceActiveEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Reads the cloud's state, as the SDK's local cache would. */
final class Data implements ITuyaHomeDataManager {
    private final List<ITuyaSearchDeviceListener> lanListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    static final Data INSTANCE = new Data();

    @Override
    public DeviceBean getDeviceBean(String devId) {
        return Cloud.devices.get(devId);
    }

    @Override
    public GroupBean getGroupBean(long groupId) {
        return Cloud.groups.get(groupId);
    }

    @Override
    public ProductBean getProductBean(String productId) {
        for (DeviceBean d : Cloud.devices.values()) if (d.getProductId().equals(productId)) return d.getProductBean();
        return null;
    }

    @Override
    public RoomBean getRoomBean(long roomId) {
        return Cloud.room(roomId);
    }

    @Override
    public RoomBean getDeviceRoomBean(String devId) {
        return Cloud.roomOfDevice(devId);
    }

    @Override
    public RoomBean getGroupRoomBean(long groupId) {
        return Cloud.roomOfGroup(groupId);
    }

    @Override
    public List<DeviceBean> getHomeDeviceList(long homeId) {
        HomeBean h = Cloud.home(homeId);
        return h == null ? new ArrayList<>() : new ArrayList<>(Cloud.refresh(h).getDeviceList());
    }

    @Override
    public List<GroupBean> getHomeGroupList(long homeId) {
        HomeBean h = Cloud.home(homeId);
        return h == null ? new ArrayList<>() : new ArrayList<>(Cloud.refresh(h).getGroupList());
    }

    @Override
    public List<RoomBean> getHomeRoomList(long homeId) {
        HomeBean h = Cloud.home(homeId);
        return h == null ? new ArrayList<>() : new ArrayList<>(h.getRooms());
    }

    @Override
    public List<DeviceBean> getRoomDeviceList(long roomId) {
        RoomBean r = Cloud.room(roomId);
        return r == null ? new ArrayList<>() : new ArrayList<>(r.getDeviceList());
    }

    @Override
    public List<GroupBean> getRoomGroupList(long roomId) {
        RoomBean r = Cloud.room(roomId);
        return r == null ? new ArrayList<>() : new ArrayList<>(r.getGroupList());
    }

    @Override
    public List<DeviceBean> getGroupDeviceList(long groupId) {
        GroupBean g = Cloud.groups.get(groupId);
        return g == null ? new ArrayList<>() : new ArrayList<>(g.getDeviceBeans());
    }

    @Override
    public List<DeviceBean> getMeshDeviceList(String meshId) {
        List<DeviceBean> list = new ArrayList<>();
        for (DeviceBean d : Cloud.devices.values()) if (meshId.equals(d.getMeshId()) && !meshId.equals(d.getDevId())) list.add(d);
        return list;
    }

    @Override
    public List<GroupBean> getMeshGroupList(String meshId) {
        List<GroupBean> list = new ArrayList<>();
        for (GroupBean g : Cloud.groups.values()) if (meshId.equals(g.getMeshId())) list.add(g);
        return list;
    }

    @Override
    public DeviceRespBean getDevRespBean(String devId) {
        DeviceBean d = Cloud.devices.get(devId);
        return d == null ? null : new DeviceRespBean(d.getProductId(), d.getDps());
    }

    /**
     * Every dp code of the product is its own standard code, mapped to its dp id. Colour codes carry the
     * strategy that StandardParser's colour parsers read: v1 (0..255) and v2 (0..1000) hsv, the whole dp as "$".
     */
    @Override
    public ProductStandardConfig getStandardProductConfig(String productId) {
        // Unlike the Tuya SDK, which returns the standard mapping configured for the product in
        // the cloud, this stub builds it from the product schema alone. So a standard code here
        // never differs from the dp code it maps to, and only the two colour codes get a strategy
        // other than origin.
        ProductBean product = getProductBean(productId);
        if (product == null) return null;
        ProductStandardConfig config = new ProductStandardConfig();
        config.productId = productId;
        config.functionSchemaList = new ArrayList<>();
        config.statusSchemaList = new ArrayList<>();
        for (SchemaBean s : product.getSchemaInfo().getSchemaMap().values()) {
            HashMap<String, Object> relation = new HashMap<>();
            relation.put(s.code, Integer.parseInt(s.id));
            String strategy = "colour_data".equals(s.code) ? "dj_v1_hsv_alg" : "colour_data_v2".equals(s.code) ? "dj_v2_color_alg" : "origin";
            String strategyValue = "origin".equals(strategy) ? null : "{\"" + s.code + "\":\"$\"}";
            ProductStandardConfig.FunctionSchemaBean f = new ProductStandardConfig.FunctionSchemaBean();
            f.standardCode = s.code;
            f.strategyCode = strategy;
            f.strategyValue = strategyValue;
            f.relationDpIdMaps = relation;
            config.functionSchemaList.add(f);
            ProductStandardConfig.StatusSchemaBean st = new ProductStandardConfig.StatusSchemaBean();
            st.dpCode = s.code;
            st.strategyCode = strategy;
            st.strategyValue = strategyValue;
            st.relationDpIdMaps = relation;
            config.statusSchemaList.add(st);
        }
        return config;
    }

    @Override
    public HomeBean getHomeBean(long homeId) {
        for (HomeBean h : Cloud.userHomes()) if (h.getHomeId() == homeId) return h;
        return null;
    }

    @Override
    public void queryDev(String devId, ITuyaDataCallback<DeviceBean> callback) {
        DeviceBean d = Cloud.devices.get(devId);
        if (d == null) Cloud.post(() -> callback.onError(Devices.NO_DEVICE, "The device " + devId + " is not bound"));
        else Cloud.post(() -> callback.onSuccess(d));
    }

    @Override
    public DeviceBean getSubDeviceBeanByNodeId(String meshId, String nodeId) {
        return Cloud.deviceOfNode(meshId, nodeId);
    }

    /** Each bound Wi-Fi device that is online answers on the LAN. */
    @Override
    public void discoveredLanDevice(ITuyaSearchDeviceListener listener) {
        // In this stub every bound Wi-Fi device that is online is reported as found, and it is
        // reported again on each registration. The Tuya SDK reports only the devices it actually
        // hears on the local network.
        lanListeners.add(listener);
        for (DeviceBean d : Cloud.devices.values()) {
            if (!d.isWifiDevice() || !d.getIsOnline()) continue;
            Cloud.post(() -> {
                if (lanListeners.contains(listener)) listener.onDeviceFind(d.getDevId(), DeviceActiveEnum.LAN);
            });
        }
    }

    @Override
    public void unRegisterDiscoveredLanDeviceListener(ITuyaSearchDeviceListener listener) {
        lanListeners.remove(listener);
    }

    @Override
    public StandardConverter getStandardConverter() {
        return (dps, devId) -> {
            DeviceBean d = Cloud.devices.get(devId);
            return d == null ? new HashMap<>() : Cloud.codeMap(d, dps);
        };
    }
}
