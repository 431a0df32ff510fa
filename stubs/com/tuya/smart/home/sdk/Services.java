// Stand-in for the vendor SDK's BLE, message, push, backup Wi-Fi and Wi-Fi/Zigbee group APIs (not served by any registry): only the members the callers use.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.ble.api.ITuyaBleManager;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshGroup;
import com.tuya.smart.android.blemesh.callback.ILocalQueryGroupDevCallback;
import com.tuya.smart.android.common.utils.SHA256Util;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaGatewayZigbeeGroup;
import com.tuya.smart.sdk.api.ITuyaMessage;
import com.tuya.smart.sdk.api.ITuyaPush;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.api.ITuyaWifiGroup;
import com.tuya.smart.sdk.api.bluemesh.ISigMeshManager;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiBackup;
import com.tuya.smart.sdk.api.wifibackup.api.ITuyaWifiSwitch;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiListInfo;
import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.tuya.smart.sdk.api.wifibackup.api.bean.SwitchWifiResultBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.GroupDeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;
import com.tuya.smart.sdk.bean.ZigbeeGroupCreateResultBean;
import com.tuya.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.tuya.smart.sdk.bean.message.MessageBean;
import com.tuya.smart.sdk.bean.message.MessageListBean;
import com.tuya.smart.sdk.bean.message.MessageType;
import com.tuya.smart.sdk.bean.push.PushStatusBean;
import com.tuya.smart.sdk.bean.push.PushType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Imitates the SDK's BLE pairing, message, push, backup Wi-Fi, Wi-Fi group, gateway Zigbee group
 * and local mesh group services. It keeps their state in static maps and in the Cloud device and
 * group tables, so a change made through one instance is seen by every later call. Every result
 * reaches its callback through Cloud.post, not inside the call. BLE pairing waits
 * Activators.FIND_DELAY_MS before binding, and stopBleConfig cancels that pending search for its
 * uuid. Nothing leaves the process, and a switch to a known network always reports success at
 * once.
 */
final class Services {
    static final int MAX_BACKUP_WIFI = 5;

    /** messages by type (none are produced by the stand-in's devices yet), do-not-disturb periods, push switches */
    static final Map<MessageType, List<MessageBean>> messages = new HashMap<>();
    static final ArrayList<DeviceAlarmNotDisturbVO> dndList = new ArrayList<>();
    static final Map<PushType, Boolean> push = new HashMap<>();
    static boolean pushEnabled = true;
    /** devId -> the Wi-Fi it is on, and the networks it keeps as backups; gateway|category -> controlled sub-devices */
    static final Map<String, CurrentWifiInfoBean> wifi = new HashMap<>();
    static final Map<String, List<BackupWifiBean>> backups = new HashMap<>();
    static final Map<String, Set<String>> controllerGroups = new HashMap<>();

    private Services() {
    }

    static final ITuyaBleManager BLE = new ITuyaBleManager() {
        private final Map<String, Runnable> running = new HashMap<>();

        /** Binds the device in pairing mode whose id is the uuid the scan found. */
        @Override
        public void startBleConfig(long homeId, String uuid, Map<String, Object> params, ITuyaSmartActivatorListener listener) {
            Runnable find = () -> {
                running.remove(uuid);
                DeviceBean d = Cloud.home(homeId) == null ? null : Activators.bindPooled(homeId, e -> e.getString("id").equals(uuid));
                if (d == null) listener.onError("DEVICE_NOT_FOUND", "No device " + uuid + " in pairing mode");
                else listener.onActiveSuccess(d);
            };
            running.put(uuid, find);
            Cloud.postDelayed(find, Activators.FIND_DELAY_MS);
        }

        @Override
        public void stopBleConfig(String uuid) {
            Runnable r = running.remove(uuid);
            if (r != null) Cloud.cancel(r);
        }

        @Override
        public boolean isBleLocalOnline(String devId) {
            DeviceBean d = Cloud.devices.get(devId);
            return d != null && d.isBluetooth() && d.getIsOnline();
        }
    };

    static final ITuyaMessage MESSAGES = new ITuyaMessage() {
        @Override
        public void getMessageListByMsgType(int offset, int limit, MessageType type, ITuyaDataCallback<MessageListBean> callback) {
            getMessageListByMsgSrcId(offset, limit, type, null, false, callback);
        }

        @Override
        public void getMessageListByMsgSrcId(int offset, int limit, MessageType type, String msgSrcId, boolean unread, ITuyaDataCallback<MessageListBean> callback) {
            List<MessageBean> all = new ArrayList<>();
            List<MessageBean> list = messages.get(type);
            if (list != null) for (MessageBean m : list) if (msgSrcId == null || msgSrcId.equals(m.getMsgSrcId())) all.add(m);
            MessageListBean page = new MessageListBean();
            page.setTotalCount(all.size());
            page.setDatas(new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
            Cloud.post(() -> callback.onSuccess(page));
        }

        @Override
        public void getDNDList(ITuyaDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback) {
            ArrayList<DeviceAlarmNotDisturbVO> list = new ArrayList<>(dndList);
            Cloud.post(() -> callback.onSuccess(list));
        }

        /** Whether do-not-disturb is on: alarm pushes are off while periods exist. */
        @Override
        public void getDeviceDNDSetting(ITuyaDataCallback<Boolean> callback) {
            boolean on = !dndList.isEmpty() && !Boolean.TRUE.equals(push.get(PushType.PUSH_ALARM));
            Cloud.post(() -> callback.onSuccess(on));
        }

        // The body is empty, so no request is cancelled and callbacks already posted still run;
        // the SDK's cancelAll drops outstanding message requests.
        @Override
        public void cancelAll() {
        }
    };

    static final ITuyaPush PUSH = new ITuyaPush() {
        @Override
        public void getPushStatus(ITuyaResultCallback<PushStatusBean> callback) {
            PushStatusBean b = new PushStatusBean();
            b.setIsPushEnable(pushEnabled ? "1" : "0");
            Cloud.post(() -> callback.onSuccess(b));
        }

        @Override
        public void getPushStatusByType(PushType type, ITuyaDataCallback<Boolean> callback) {
            boolean on = !Boolean.FALSE.equals(push.get(type));
            Cloud.post(() -> callback.onSuccess(on));
        }

        @Override
        public void setPushStatus(boolean open, ITuyaDataCallback<Boolean> callback) {
            pushEnabled = open;
            Cloud.post(() -> callback.onSuccess(true));
        }

        @Override
        public void setPushStatusByType(PushType type, boolean open, ITuyaDataCallback<Boolean> callback) {
            push.put(type, open);
            Cloud.post(() -> callback.onSuccess(true));
        }

        @Override
        public void onDestroy() {
        }
    };

    static final ISigMeshManager SIG_MESH = meshId -> {
        for (HomeBean h : Cloud.userHomes()) {
            for (SigMeshBean m : h.getSigMeshList()) if (m.getMeshId().equals(meshId)) return m;
        }
        return null;
    };

    private static DeviceBean wifiDevice(String devId, ITuyaDataCallback<?> callback) {
        DeviceBean d = Cloud.devices.get(devId);
        if (d == null || !d.isWifiDevice()) {
            Cloud.post(() -> callback.onError("NOT_SUPPORTED", "The device has no Wi-Fi"));
            return null;
        }
        return d;
    }

    static ITuyaWifiBackup wifiBackup(String devId) {
        return new ITuyaWifiBackup() {
            @Override
            public void getCurrentWifiInfo(ITuyaDataCallback<CurrentWifiInfoBean> callback) {
                DeviceBean d = wifiDevice(devId, callback);
                if (d == null) return;
                CurrentWifiInfoBean info = new CurrentWifiInfoBean();
                CurrentWifiInfoBean known = wifi.get(devId);
                JSONObject e = Cloud.entry(devId);
                info.ssid = known == null ? null : known.ssid;
                info.signal = e == null ? 0 : e.getIntValue("rssi");
                info.network = d.getIsOnline() ? 0 : -1;
                Cloud.post(() -> callback.onSuccess(info));
            }

            @Override
            public void getBackupWifiList(ITuyaDataCallback<BackupWifiListInfo> callback) {
                if (wifiDevice(devId, callback) == null) return;
                BackupWifiListInfo info = new BackupWifiListInfo();
                info.maxNum = MAX_BACKUP_WIFI;
                List<BackupWifiBean> list = backups.get(devId);
                info.backupList = list == null ? new ArrayList<>() : new ArrayList<>(list);
                Cloud.post(() -> callback.onSuccess(info));
            }

            @Override
            public void onDestroy() {
            }
        };
    }

    static ITuyaWifiSwitch wifiSwitch(String devId) {
        return new ITuyaWifiSwitch() {
            /** The device moves to the network, which is kept as a backup under the hash of local key, ssid and password. */
            @Override
            public void switchToNewWifi(String ssid, String password, ITuyaDataCallback<SwitchWifiResultBean> callback) {
                DeviceBean d = wifiDevice(devId, callback);
                if (d == null) return;
                BackupWifiBean b = new BackupWifiBean();
                b.ssid = ssid;
                b.hash = SHA256Util.getBase64Hash(d.getLocalKey() + ssid + password);
                List<BackupWifiBean> list = backups.get(devId);
                if (list == null) backups.put(devId, list = new ArrayList<>());
                list.removeIf(x -> x.hash.equals(b.hash));
                list.add(0, b);
                while (list.size() > MAX_BACKUP_WIFI) list.remove(list.size() - 1);
                switchTo(ssid, callback);
            }

            @Override
            public void switchToBackupWifi(String hash, ITuyaDataCallback<SwitchWifiResultBean> callback) {
                if (wifiDevice(devId, callback) == null) return;
                List<BackupWifiBean> list = backups.get(devId);
                if (list != null) {
                    for (BackupWifiBean b : list) {
                        if (b.hash.equals(hash)) {
                            switchTo(b.ssid, callback);
                            return;
                        }
                    }
                }
                Cloud.post(() -> callback.onError("WIFI_NOT_FOUND", "No backup network with this hash"));
            }

            private void switchTo(String ssid, ITuyaDataCallback<SwitchWifiResultBean> callback) {
                CurrentWifiInfoBean now = new CurrentWifiInfoBean();
                now.ssid = ssid;
                wifi.put(devId, now);
                SwitchWifiResultBean r = new SwitchWifiResultBean();
                r.ssid = ssid;
                r.success = true;
                Cloud.post(() -> callback.onSuccess(r));
            }

            @Override
            public void onDestroy() {
            }
        };
    }

    /** Wi-Fi groups: devices of one product, reached one by one. */
    static ITuyaWifiGroup wifiGroup(long id) {
        return new ITuyaWifiGroup() {
            @Override
            public void createWifiGroup(long homeId, String name, String productId, List<String> devIds, ITuyaResultCallback<Long> callback) {
                if (Cloud.home(homeId) == null) {
                    Cloud.post(() -> callback.onError(Homes.NO_HOME, "The home does not exist"));
                    return;
                }
                long groupId = Cloud.newId();
                GroupBean g = new GroupBean(groupId, name, productId, Homes.categoryOf(productId), null, null, 0);
                Cloud.groups.put(groupId, g);
                Cloud.groupHome.put(groupId, homeId);
                fill(g, devIds);
                Cloud.post(() -> callback.onSuccess(groupId));
            }

            @Override
            public void queryWifiGroupDeviceList(long homeId, String productId, long groupId, ITuyaResultCallback<List<GroupDeviceBean>> callback) {
                GroupBean g = Cloud.groups.get(groupId);
                List<GroupDeviceBean> list = new ArrayList<>();
                for (DeviceBean d : Cloud.devices.values()) {
                    if (!productId.equals(d.getProductId()) || !Long.valueOf(homeId).equals(Cloud.deviceHome.get(d.getDevId()))) continue;
                    GroupDeviceBean b = new GroupDeviceBean();
                    b.setDeviceBean(d);
                    b.setProductId(productId);
                    b.setOnline(d.getIsOnline());
                    b.setChecked(g != null && g.getDeviceBeans().contains(d));
                    list.add(b);
                }
                Cloud.post(() -> callback.onSuccess(list));
            }

            @Override
            public void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId, ITuyaResultCallback<Boolean> callback) {
                GroupBean g = Cloud.groups.get(groupId == 0 ? id : groupId);
                if (g == null) {
                    Cloud.post(() -> callback.onError("GROUP_NOT_EXIST", "The group does not exist"));
                    return;
                }
                g.getDeviceBeans().clear();
                fill(g, devIds);
                Cloud.post(() -> callback.onSuccess(true));
            }

            private void fill(GroupBean g, List<String> devIds) {
                for (String devId : devIds) {
                    DeviceBean d = Cloud.devices.get(devId);
                    if (d != null) g.getDeviceBeans().add(d);
                }
                Long homeId = Cloud.groupHome.get(g.getId());
                Cloud.refresh(Cloud.home(homeId));
                Cloud.homeChanged(homeId);
            }
        };
    }

    static final ITuyaGatewayZigbeeGroup GATEWAY_GROUPS = new ITuyaGatewayZigbeeGroup() {
        @Override
        public void addDeviceToGroup(String gatewayId, List<String> devIds, String categoryCode, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
            change(gatewayId, devIds, categoryCode, true, callback);
        }

        @Override
        public void delDeviceToGroup(String gatewayId, List<String> devIds, String categoryCode, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
            change(gatewayId, devIds, categoryCode, false, callback);
        }

        private void change(String gatewayId, List<String> devIds, String categoryCode, boolean add, ITuyaResultCallback<ZigbeeGroupCreateResultBean> callback) {
            String key = gatewayId + "|" + categoryCode;
            Set<String> members = controllerGroups.get(key);
            if (members == null) controllerGroups.put(key, members = new LinkedHashSet<>());
            List<String> ok = new ArrayList<>();
            List<String> failed = new ArrayList<>();
            for (String devId : devIds) {
                DeviceBean d = Cloud.devices.get(devId);
                if (d == null || !gatewayId.equals(d.getParentId())) {
                    failed.add(devId);
                    continue;
                }
                if (add) members.add(devId);
                else members.remove(devId);
                ok.add(devId);
            }
            ZigbeeGroupCreateResultBean r = new ZigbeeGroupCreateResultBean(ok, failed);
            Cloud.post(() -> callback.onSuccess(r));
        }
    };

    /** Which nodes of the mesh are in the group with this local id. */
    static ITuyaBlueMeshGroup localMeshGroup(String localId, String meshId) {
        return new ITuyaBlueMeshGroup() {
            @Override
            public void queryDeviceInGroupByLocal(ILocalQueryGroupDevCallback callback) {
                List<String> nodeIds = new ArrayList<>();
                for (GroupBean g : Cloud.groups.values()) {
                    if (!meshId.equals(g.getMeshId()) || !localId.equals(g.getLocalId())) continue;
                    for (DeviceBean d : g.getDeviceBeans()) nodeIds.add(d.getNodeId());
                }
                Cloud.post(() -> callback.onSuccess(nodeIds));
            }

            @Override
            public void addDevice(String devId, IResultCallback callback) {
                change(devId, true, callback);
            }

            @Override
            public void removeDevice(String devId, IResultCallback callback) {
                change(devId, false, callback);
            }

            private void change(String devId, boolean add, IResultCallback callback) {
                DeviceBean d = Cloud.devices.get(devId);
                for (GroupBean g : Cloud.groups.values()) {
                    if (!meshId.equals(g.getMeshId()) || !localId.equals(g.getLocalId())) continue;
                    if (d == null || !meshId.equals(d.getMeshId())) break;
                    if (add && !g.getDeviceBeans().contains(d)) g.getDeviceBeans().add(d);
                    if (!add) g.getDeviceBeans().remove(d);
                    Long homeId = Cloud.groupHome.get(g.getId());
                    if (homeId != null) Cloud.homeChanged(homeId);
                    Cloud.ok(callback);
                    return;
                }
                Cloud.fail(callback, Devices.NO_DEVICE, "No device " + devId + " or group " + localId + " in mesh " + meshId);
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
