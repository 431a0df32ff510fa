// Stand-in for the vendor SDK's device, group and OTA APIs (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.api.IGetDataPointStatCallback;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.android.device.enums.DataPointTypeEnum;
import com.tuya.smart.home.sdk.api.IWarningMsgListener;
import com.tuya.smart.home.sdk.callback.ITuyaDeviceUpgradeStatusCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.api.ITuyaZigbeeGroup;
import com.tuya.smart.sdk.api.WifiSignalListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Devices {
    static final String NO_DEVICE = "DEVICE_NOT_EXIST";
    /** devId -> properties saved by saveDeviceProperty */
    static final Map<String, Map<String, Object>> properties = new HashMap<>();

    private Devices() {
    }

    static final class Device implements ITuyaDevice {
        private final String devId;
        private final List<Object> mine = new ArrayList<>();

        Device(String devId) {
            this.devId = devId;
        }

        private DeviceBean bean(IResultCallback callback) {
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null) Cloud.fail(callback, NO_DEVICE, "The device " + devId + " is not bound");
            return d;
        }

        private void publish(Map<String, Object> dps, IResultCallback callback) {
            String error = Cloud.publish(devId, dps);
            if (error == null) Cloud.ok(callback);
            else Cloud.fail(callback, "DP_ERROR", error);
        }

        /** The device reports the current values of the dps asked for. */
        private void report(List<String> dpIds, IResultCallback callback) {
            DeviceBean d = bean(callback);
            if (d == null) return;
            Map<String, Object> dps = new LinkedHashMap<>();
            for (String id : dpIds) if (d.getDps().containsKey(id)) dps.put(id, d.getDps().get(id));
            publish(dps, callback);
        }

        /**
         * This stub always answers with an error. In the Tuya SDK this call asks the cloud for the
         * dp's recorded statistics.
         */
        @Override
        public void getDataPointStat(DataPointTypeEnum type, long startTime, int count, String dpId, IGetDataPointStatCallback callback) {
            Cloud.post(() -> callback.onError("NOT_SUPPORTED", "The stand-in cloud keeps no dp statistics"));
        }

        @Override
        public void getDeviceProperty(IPropertyCallback<Map> callback) {
            Map<String, Object> p = properties.get(devId);
            Map<String, Object> copy = p == null ? new HashMap<>() : new HashMap<>(p);
            Cloud.post(() -> callback.onSuccess(copy));
        }

        @Override
        public void saveDeviceProperty(String key, String value, IResultCallback callback) {
            if (bean(callback) == null) return;
            Map<String, Object> p = properties.get(devId);
            if (p == null) properties.put(devId, p = new HashMap<>());
            p.put(key, value);
            Cloud.ok(callback);
        }

        @Override
        public void getDp(String dpId, IResultCallback callback) {
            List<String> ids = new ArrayList<>();
            ids.add(dpId);
            report(ids, callback);
        }

        @Override
        public void getDpList(List<String> dpIds, IResultCallback callback) {
            report(dpIds, callback);
        }

        @Override
        public void getInitiativeQueryDpsInfoWithDpsArray(List<Integer> dpIds, IResultCallback callback) {
            List<String> ids = new ArrayList<>();
            for (Integer id : dpIds) ids.add(String.valueOf(id));
            report(ids, callback);
        }

        @Override
        public void queryData(String data, IResultCallback callback) {
            report(new ArrayList<>(JSON.parseObject(data).keySet()), callback);
        }

        @Override
        public void publishCommands(Map<String, Object> commands, IResultCallback callback) {
            DeviceBean d = bean(callback);
            if (d == null) return;
            Map<String, SchemaBean> byCode = d.getProductBean().getSchemaInfo().getDpCodeSchemaMap();
            Map<String, Object> dps = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : commands.entrySet()) {
                SchemaBean s = byCode.get(e.getKey());
                if (s == null) {
                    Cloud.fail(callback, "DP_ERROR", "No dp code " + e.getKey() + " on " + devId);
                    return;
                }
                dps.put(s.id, e.getValue());
            }
            publish(dps, callback);
        }

        @Override
        public void publishDps(String dps, IResultCallback callback) {
            JSONObject map;
            try {
                map = JSON.parseObject(dps);
            } catch (RuntimeException e) {
                Cloud.fail(callback, "DP_ERROR", "Not a JSON object: " + dps);
                return;
            }
            publish(map, callback);
        }

        /**
         * The mode argument is ignored here, so every publish takes the same path. In the Tuya SDK
         * the mode chooses between sending over the LAN, over the cloud, or either.
         */
        @Override
        public void publishDps(String dps, TYDevicePublishModeEnum mode, IResultCallback callback) {
            publishDps(dps, callback);
        }

        @Override
        public void registerDevListener(IDevListener listener) {
            add(listener);
        }

        @Override
        public void registerDeviceListener(IDeviceListener listener) {
            add(listener);
        }

        @Override
        public void registerUpgradeStatusListener(ITuyaDeviceUpgradeStatusCallback callback) {
            add(callback);
        }

        @Override
        public void registerWarnMessageListener(IWarningMsgListener listener) {
            add(listener);
        }

        private void add(Object listener) {
            mine.add(listener);
            Cloud.listen(devId, listener);
        }

        @Override
        public void unRegisterDevListener() {
            for (Object l : mine) Cloud.unlisten(devId, l);
            mine.clear();
        }

        @Override
        public void onDestroy() {
            unRegisterDevListener();
        }

        /** The cloud connection is up while the device is bound and online. */
        @Override
        public boolean isMqttConnect() {
            DeviceBean d = Cloud.devices.get(devId);
            return d != null && d.getIsOnline();
        }

        @Override
        public void removeDevice(IResultCallback callback) {
            if (bean(callback) == null) return;
            Cloud.unbind(devId);
            Cloud.ok(callback);
        }

        /**
         * Here a factory reset only unbinds, exactly like removeDevice. In the Tuya SDK it also
         * has the device wipe its data and configuration.
         */
        @Override
        public void resetFactory(IResultCallback callback) {
            removeDevice(callback);
        }

        @Override
        public void renameDevice(String name, IResultCallback callback) {
            DeviceBean d = bean(callback);
            if (d == null) return;
            if (name == null || name.trim().isEmpty()) {
                Cloud.fail(callback, "NAME_EMPTY", "The name is empty");
                return;
            }
            d.setName(name);
            d.uiName = name;
            devInfoChanged(d);
            Cloud.ok(callback);
        }

        @Override
        public void updateIcon(File icon, IResultCallback callback) {
            DeviceBean d = bean(callback);
            if (d == null) return;
            d.iconUrl = icon.toURI().toString();
            devInfoChanged(d);
            Cloud.ok(callback);
        }

        @Override
        public void requestWifiSignal(WifiSignalListener listener) {
            DeviceBean d = Cloud.devices.get(devId);
            JSONObject e = Cloud.entry(devId);
            if (d == null || !d.isWifiDevice() || e == null) {
                Cloud.post(() -> listener.onError("NOT_SUPPORTED", "The device has no Wi-Fi"));
            } else {
                String signal = String.valueOf(e.getIntValue("rssi"));
                Cloud.post(() -> listener.onSignalValueFind(signal));
            }
        }
    }

    static void devInfoChanged(DeviceBean d) {
        for (Object l : Cloud.listeners(d.getDevId())) {
            if (l instanceof IDevListener) Cloud.post(() -> ((IDevListener) l).onDevInfoUpdate(d.getDevId()));
            if (l instanceof IDeviceListener) Cloud.post(() -> ((IDeviceListener) l).onDevInfoUpdate(d.getDevId()));
        }
        Long homeId = Cloud.deviceHome.get(d.getDevId());
        if (homeId != null) Cloud.homeChanged(homeId);
    }

    /** Zigbee, mesh and Wi-Fi groups alike: members are devices, a publish goes to every member. */
    static final class Group implements ITuyaGroup, ITuyaZigbeeGroup {
        private final long groupId;

        Group(long groupId) {
            this.groupId = groupId;
        }

        private GroupBean bean(IResultCallback callback) {
            GroupBean g = Cloud.groups.get(groupId);
            if (g == null) Cloud.fail(callback, "GROUP_NOT_EXIST", "The group does not exist");
            return g;
        }

        private final List<IGroupListener> mine = new ArrayList<>();

        private void changed() {
            Long homeId = Cloud.groupHome.get(groupId);
            if (homeId != null) Cloud.homeChanged(homeId);
            for (Object l : Cloud.listeners(key())) Cloud.post(() -> ((IGroupListener) l).onGroupInfoUpdate(groupId));
        }

        private String key() {
            return "group:" + groupId;
        }

        @Override
        public void registerGroupListener(IGroupListener listener) {
            mine.add(listener);
            Cloud.listen(key(), listener);
        }

        @Override
        public void onDestroy() {
            for (IGroupListener l : mine) Cloud.unlisten(key(), l);
            mine.clear();
        }

        @Override
        public void addDevice(String devId, IResultCallback callback) {
            GroupBean g = bean(callback);
            if (g == null) return;
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null || (g.getMeshId() != null && !g.getMeshId().equals(d.getMeshId()))) {
                Cloud.fail(callback, NO_DEVICE, "The device cannot join this group");
                return;
            }
            if (!g.getDeviceBeans().contains(d)) g.getDeviceBeans().add(d);
            changed();
            Cloud.ok(callback);
        }

        @Override
        public void removeDevice(String devId, IResultCallback callback) {
            GroupBean g = bean(callback);
            if (g == null) return;
            g.getDeviceBeans().remove(Cloud.devices.get(devId));
            changed();
            Cloud.ok(callback);
        }

        @Override
        public void dismissGroup(IResultCallback callback) {
            if (bean(callback) == null) return;
            Long homeId = Cloud.groupHome.remove(groupId);
            Cloud.groups.remove(groupId);
            for (Object l : Cloud.listeners(key())) Cloud.post(() -> ((IGroupListener) l).onGroupRemoved(groupId));
            if (homeId != null) {
                Cloud.refresh(Cloud.home(homeId));
                Cloud.homeChanged(homeId);
            }
            Cloud.ok(callback);
        }

        @Override
        public void publishDps(String dps, IResultCallback callback) {
            GroupBean g = bean(callback);
            if (g == null) return;
            Map<String, Object> map = JSON.parseObject(dps);
            String error = null;
            for (DeviceBean d : g.getDeviceBeans()) {
                String e = Cloud.publish(d.getDevId(), map);
                if (e != null) error = e;
            }
            if (error == null) {
                Map<String, Object> codes = g.getDeviceBeans().isEmpty() ? map : Cloud.codeMap(g.getDeviceBeans().get(0), map);
                for (Object l : Cloud.listeners(key())) {
                    Cloud.post(() -> ((IGroupListener) l).onDpUpdate(groupId, dps));
                    Cloud.post(() -> ((IGroupListener) l).onDpCodeUpdate(groupId, codes));
                }
                Cloud.ok(callback);
            } else {
                Cloud.fail(callback, "DP_ERROR", error);
            }
        }

        @Override
        public void renameGroup(String name, IResultCallback callback) {
            GroupBean g = bean(callback);
            if (g == null) return;
            g.setName(name);
            changed();
            Cloud.ok(callback);
        }

        @Override
        public void addDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<Boolean> callback) {
            GroupBean g = Cloud.groups.get(groupId);
            if (g == null) {
                Cloud.post(() -> callback.onError("GROUP_NOT_EXIST", "The group does not exist"));
                return;
            }
            boolean all = true;
            for (String id : devIds) {
                DeviceBean d = Cloud.devices.get(id);
                if (d != null && d.isZigBeeSubDev() && meshId.equals(d.getParentId())) {
                    if (!g.getDeviceBeans().contains(d)) g.getDeviceBeans().add(d);
                } else {
                    all = false;
                }
            }
            boolean result = all;
            changed();
            Cloud.post(() -> callback.onSuccess(result));
        }

        @Override
        public void delDeviceToGroup(String meshId, List<String> devIds, String localId, ITuyaResultCallback<Boolean> callback) {
            GroupBean g = Cloud.groups.get(groupId);
            if (g == null) {
                Cloud.post(() -> callback.onError("GROUP_NOT_EXIST", "The group does not exist"));
                return;
            }
            for (String id : devIds) g.getDeviceBeans().remove(Cloud.devices.get(id));
            changed();
            Cloud.post(() -> callback.onSuccess(true));
        }

        @Override
        public void updateGroupDeviceList(long homeId, List<String> devIds, IResultCallback callback) {
            GroupBean g = bean(callback);
            if (g == null) return;
            List<DeviceBean> list = new ArrayList<>();
            for (String id : devIds) {
                DeviceBean d = Cloud.devices.get(id);
                if (d == null || !Long.valueOf(homeId).equals(Cloud.deviceHome.get(id))) {
                    Cloud.fail(callback, NO_DEVICE, "The device " + id + " is not in this home");
                    return;
                }
                list.add(d);
            }
            g.getDeviceBeans().clear();
            g.getDeviceBeans().addAll(list);
            changed();
            Cloud.ok(callback);
        }
    }

    /** Firmware: the data file's newVersion, if newer than the device's, is offered and installed. */
    static final class Ota implements ITuyaOta {
        private final String devId;
        private IOtaListener listener;
        private boolean destroyed;

        Ota(String devId) {
            this.devId = devId;
        }

        static UpgradeInfoBean info(DeviceBean d) {
            String newer = Cloud.newerVersion(d.getDevId());
            boolean available = newer != null && !newer.equals(d.getVerSw());
            return new UpgradeInfoBean(0, "Main module", available ? 1 : 0, available ? newer : d.getVerSw(), d.getVerSw(),
                    available ? "Firmware " + newer : "");
        }

        @Override
        public void getOtaInfo(IGetOtaInfoCallback callback) {
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null) {
                Cloud.post(() -> callback.onFailure(NO_DEVICE, "The device is not bound"));
                return;
            }
            List<UpgradeInfoBean> list = new ArrayList<>();
            list.add(info(d));
            Cloud.post(() -> callback.onSuccess(list));
        }

        @Override
        public void setOtaListener(IOtaListener listener) {
            this.listener = listener;
        }

        /**
         * Progress in this stub is timed, not reported by the device: 0, 20, 40, 60, 80 and 100
         * arrive at 0, 100, 200, 300, 400 and 500 ms, and the version switches to the newer one at
         * 600 ms. The Tuya SDK relays the device's real upgrade events instead.
         */
        @Override
        public void startOta() {
            DeviceBean d = Cloud.devices.get(devId);
            if (listener == null) return;
            if (d == null || info(d).getUpgradeStatus() != 1) {
                Cloud.post(() -> listener.onFailure(0, "NO_UPGRADE", "No newer firmware"));
                return;
            }
            String newer = Cloud.newerVersion(devId);
            for (int p = 0; p <= 100; p += 20) {
                int progress = p;
                Cloud.postDelayed(() -> {
                    if (!destroyed) listener.onProgress(0, progress);
                }, p * 5L);
            }
            Cloud.postDelayed(() -> {
                d.setVerSw(newer);
                if (!destroyed) listener.onSuccess(0);
            }, 600);
        }

        @Override
        public void onDestroy() {
            destroyed = true;
        }
    }
}
