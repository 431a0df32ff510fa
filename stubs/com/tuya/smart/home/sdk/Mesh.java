// Stand-in for the vendor SDK's Bluetooth mesh APIs (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshActivatorListener;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshConfig;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshOta;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshSearch;
import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient;
import com.tuya.smart.android.blemesh.api.MeshUpgradeListener;
import com.tuya.smart.android.blemesh.bean.BLEUpgradeBean;
import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.blemesh.builder.SearchBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshActivatorBuilder;
import com.tuya.smart.android.blemesh.builder.TuyaBlueMeshOtaBuilder;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.api.bluemesh.IBlueMeshManager;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.api.bluemesh.IMeshDeviceListener;
import com.tuya.smart.sdk.api.bluemesh.IRequestUpgradeInfoCallback;
import com.tuya.smart.sdk.api.bluemesh.ITuyaBlueMeshActivator;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Mesh {
    private Mesh() {
    }

    static HomeBean homeOfMesh(String meshId) {
        for (HomeBean h : Cloud.homes.values()) {
            for (BlueMeshBean m : h.getMeshList()) if (m.getMeshId().equals(meshId)) return h;
        }
        return null;
    }

    static final IBlueMeshManager MANAGER = new IBlueMeshManager() {
        @Override
        public List<BlueMeshBean> getBlueMeshList() {
            List<BlueMeshBean> list = new ArrayList<>();
            for (HomeBean h : Cloud.userHomes()) list.addAll(h.getMeshList());
            return list;
        }

        @Override
        public void requestUpgradeInfo(String devId, IRequestUpgradeInfoCallback callback) {
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null) {
                Cloud.post(() -> callback.onError(Devices.NO_DEVICE, "The device is not bound"));
                return;
            }
            UpgradeInfoBean info = Devices.Ota.info(d);
            JSONObject e = Cloud.entry(devId);
            ArrayList<BLEUpgradeBean> list = new ArrayList<>();
            list.add(new BLEUpgradeBean(info.getType(), info.getTypeDesc(), info.getUpgradeStatus(), info.getVersion(),
                    info.getCurrentVersion(), info.getDesc(), e == null ? null : e.getString("firmwareUrl")));
            Cloud.post(() -> callback.onSuccess(list));
        }
    };

    /** The phone's Bluetooth link to a mesh: connected from startClient to stopClient. */
    static final class Client implements ITuyaBlueMeshClient, ITuyaSigMeshClient {
        private MeshClientStatusEnum status = MeshClientStatusEnum.DISCONNECTED;

        /**
         * initMesh does nothing here, so the status field changes only through startClient,
         * stopClient and destroyMesh, and no Bluetooth connection is ever made.
         */
        @Override
        public void initMesh(String meshId, boolean p2pOnly) {
        }

        @Override
        public void destroyMesh(String meshId) {
            status = MeshClientStatusEnum.DISCONNECTED;
        }

        /**
         * Connects at once, with no Bluetooth scan, and ignores searchTimeout; the status becomes
         * CONNECTED only when some home in Cloud.homes lists this mesh id.
         */
        @Override
        public void startClient(BlueMeshBean bean, long searchTimeout) {
            status = homeOfMesh(bean.getMeshId()) == null ? MeshClientStatusEnum.DISCONNECTED : MeshClientStatusEnum.CONNECTED;
        }

        /**
         * Always reports CONNECTED and checks no home, unlike the overload for a Bluetooth mesh
         * bean.
         */
        @Override
        public void startClient(SigMeshBean bean) {
            status = MeshClientStatusEnum.CONNECTED;
        }

        @Override
        public void stopClient() {
            status = MeshClientStatusEnum.DISCONNECTED;
        }

        /**
         * The client's search starts no scan here; searching is done only through Search from
         * CONFIG.
         */
        @Override
        public void startSearch() {
        }

        @Override
        public void stopSearch() {
        }

        @Override
        public MeshClientStatusEnum getStatus() {
            return status;
        }
    }

    static final Client CLIENT = new Client();
    static final Client SIG_CLIENT = new Client();

    static final ITuyaBlueMeshConfig CONFIG = new ITuyaBlueMeshConfig() {
        @Override
        public ITuyaBlueMeshSearch newTuyaBlueMeshSearch(SearchBuilder builder) {
            return new Search(builder);
        }

        @Override
        public ITuyaBlueMeshActivator newActivator(TuyaBlueMeshActivatorBuilder builder) {
            return new Activator(builder, "mesh", () -> {
                HomeBean h = builder.getBlueMeshBean() == null ? null : homeOfMesh(builder.getBlueMeshBean().getMeshId());
                return h == null ? null : h.getHomeId();
            });
        }

        @Override
        public ITuyaBlueMeshActivator newWifiActivator(TuyaBlueMeshActivatorBuilder builder) {
            return new Activator(builder, "meshGw", () -> Cloud.home(builder.getHomeId()) == null ? null : builder.getHomeId());
        }
    };

    /** Finds the virtual Bluetooth mesh devices in pairing mode; the scan ends at the builder's timeout. */
    static final class Search implements ITuyaBlueMeshSearch {
        private final SearchBuilder builder;
        private final Runnable found;
        private final Runnable finish;

        Search(SearchBuilder builder) {
            this.builder = builder;
            // Instead of a Bluetooth scan, every pool entry of kind mesh or meshGw is reported,
            // whatever the builder's mesh name. The device is null when the phone has no Bluetooth
            // adapter.
            found = () -> {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                for (JSONObject e : new ArrayList<>(Cloud.pool)) {
                    String kind = e.getString("kind");
                    if (!kind.equals("mesh") && !kind.equals("meshGw")) continue;
                    BluetoothDevice device = adapter == null ? null : adapter.getRemoteDevice(e.getString("mac"));
                    builder.getListener().onSearched(new SearchDeviceBean(device, builder.getMeshName(), e.getString("id")));
                }
            };
            finish = () -> builder.getListener().onSearchFinish();
        }

        @Override
        public void startSearch() {
            Cloud.postDelayed(found, 500);
            // The finish callback comes no sooner than 1000 ms, so a timeout of 300 still ends the
            // scan at 1000 ms, after the results posted at 500 ms.
            Cloud.postDelayed(finish, Math.max(builder.getTimeOut(), 1000));
        }

        @Override
        public void stopSearch() {
            Cloud.cancel(found);
            Cloud.cancel(finish);
        }
    }

    interface HomeOf {
        Long homeId();
    }

    /** Binds each found device of the given kind to the home; the others fail. */
    static final class Activator implements ITuyaBlueMeshActivator {
        private final TuyaBlueMeshActivatorBuilder builder;
        private final Runnable run;

        Activator(TuyaBlueMeshActivatorBuilder builder, String kind, HomeOf homeOf) {
            this.builder = builder;
            run = () -> {
                ITuyaBlueMeshActivatorListener l = builder.getListener();
                Long homeId = homeOf.homeId();
                for (SearchDeviceBean found : builder.getSearchDeviceBeans()) {
                    JSONObject e = Cloud.entry(found.getVirtualId());
                    String mac = e == null ? null : e.getString("mac");
                    if (homeId == null) {
                        l.onError(mac, Homes.NO_HOME, "No home for this mesh");
                    } else if (e == null || !Cloud.pool.contains(e) || !kind.equals(e.getString("kind"))) {
                        l.onError(mac, "DEVICE_NOT_FOUND", "The device cannot be added this way");
                    } else {
                        l.onSuccess(mac, Cloud.bind(homeId, null, e));
                    }
                }
                l.onFinish();
            };
        }

        @Override
        public void startActivator() {
            Cloud.postDelayed(run, Activators.FIND_DELAY_MS);
        }

        @Override
        public void stopActivator() {
            Cloud.cancel(run);
        }
    }

    /** Commands to the nodes of one mesh; groups are found by their local id. */
    static final class MeshDevice implements ITuyaBlueMeshDevice {
        private final String meshId;
        private final boolean sig;
        private final List<Object> mine = new ArrayList<>();

        /** sig: a SIG mesh (its nodes are SIG mesh devices), else a Bluetooth mesh of the vendor's own protocol. */
        MeshDevice(String meshId, boolean sig) {
            this.meshId = meshId;
            this.sig = sig;
        }

        /**
         * The pcc argument of the public methods never reaches this method. The node id is mapped
         * to a bound device, and the dps go through Cloud.publish.
         */
        private void publish(String nodeId, Map<String, Object> dps, IResultCallback callback) {
            DeviceBean d = Cloud.deviceOfNode(meshId, nodeId);
            String error = d == null ? "No node " + nodeId + " in mesh " + meshId : Cloud.publish(d.getDevId(), dps);
            if (error == null) Cloud.ok(callback);
            else Cloud.fail(callback, "DP_ERROR", error);
        }

        @Override
        public void publishDps(String nodeId, String pcc, String dps, IResultCallback callback) {
            publish(nodeId, JSON.parseObject(dps), callback);
        }

        @Override
        public void publishCommands(String nodeId, String pcc, Map<String, Object> commands, IResultCallback callback) {
            publish(nodeId, commands, callback);
        }

        @Override
        public void multicastDps(String localId, String pcc, String dps, IResultCallback callback) {
            for (GroupBean g : Cloud.groups.values()) {
                if (meshId.equals(g.getMeshId()) && localId.equals(g.getLocalId())) {
                    for (DeviceBean d : g.getDeviceBeans()) Cloud.publish(d.getDevId(), JSON.parseObject(dps));
                    Cloud.ok(callback);
                    return;
                }
            }
            Cloud.fail(callback, "GROUP_NOT_EXIST", "No group " + localId + " in mesh " + meshId);
        }

        @Override
        public void addGroup(String name, String pcc, String localId, IAddGroupCallback callback) {
            HomeBean h = homeOfMesh(meshId);
            if (h == null) {
                Cloud.post(() -> callback.onError(Homes.NO_HOME, "No home for mesh " + meshId));
                return;
            }
            long id = Cloud.newId();
            Cloud.groups.put(id, new GroupBean(id, name, null, null, meshId, localId, 1));
            Cloud.groupHome.put(id, h.getHomeId());
            Cloud.refresh(h);
            Cloud.homeChanged(h.getHomeId());
            Cloud.post(() -> callback.onSuccess((int) id));
        }

        @Override
        public void renameMeshSubDev(String devId, String name, IResultCallback callback) {
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null || !meshId.equals(d.getMeshId())) {
                Cloud.fail(callback, Devices.NO_DEVICE, "The device is not in mesh " + meshId);
                return;
            }
            new Devices.Device(devId).renameDevice(name, callback);
        }

        @Override
        public void onDestroy() {
            unRegisterMeshDevListener();
        }

        @Override
        public void removeMeshSubDev(String devId, IResultCallback callback) {
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null || !meshId.equals(d.getMeshId()) || d.isSigMesh() != sig) {
                Cloud.fail(callback, Devices.NO_DEVICE, "The device is not in mesh " + meshId);
                return;
            }
            Cloud.unbind(devId);
            Cloud.ok(callback);
        }

        @Override
        public void registerMeshDevListener(IMeshDevListener listener) {
            mine.add(listener);
            Cloud.listen(meshId, listener);
        }

        @Override
        public void registerMeshDevListener(IMeshDeviceListener listener) {
            mine.add(listener);
            Cloud.listen(meshId, listener);
        }

        @Override
        public void unRegisterMeshDevListener() {
            for (Object l : mine) Cloud.unlisten(meshId, l);
            mine.clear();
        }
    }

    /** Sends the firmware to a mesh node; the node then runs the builder's version. */
    static final class MeshOta implements ITuyaBlueMeshOta {
        private final TuyaBlueMeshOtaBuilder builder;
        private boolean destroyed;

        MeshOta(TuyaBlueMeshOtaBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void startOta() {
            MeshUpgradeListener l = builder.getListener();
            DeviceBean d = Cloud.devices.get(builder.getDevId());
            if (d == null || builder.getData() == null || builder.getData().length == 0) {
                Cloud.post(() -> l.onFail("OTA_FAIL", "No device or no firmware data"));
                return;
            }
            // No firmware is sent: the data is only checked to be non-empty. Progress from 0 to
            // 100 in steps of 20 arrives every 100 ms (p * 5), and success follows at 600 ms.
            for (int p = 0; p <= 100; p += 20) {
                int percent = p;
                Cloud.postDelayed(() -> {
                    if (!destroyed) l.onUpgrade(percent);
                }, p * 5L);
            }
            Cloud.postDelayed(() -> {
                d.setVerSw(builder.getVersion());
                if (destroyed) return;
                l.onSendSuccess();
                l.onUpgradeSuccess();
            }, 600);
        }

        @Override
        public void onDestroy() {
            destroyed = true;
        }
    }
}
