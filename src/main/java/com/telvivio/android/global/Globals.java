/*
 * Holds the app's process-wide state for the Tuya home SDK: the loaded homes, the current home as
 * LiveData, device and mesh controllers, scenes, and the per-home lists of common device, group
 * and scene ids. loadCurrentHome picks a home (the saved "homeId" preference, else the first entry
 * in homes) and drops old listeners with clear(false). It then fetches the home detail online, or
 * from the local cache when offline. Its callback restores the common id lists from
 * SharedPreferences, calls listen for each device, and starts the mesh clients or reattaches their
 * listener. Device and mesh listeners turn SDK callbacks into EventBus events, and most mutators
 * here also post an event after each change. Mesh startup runs as self-rescheduling tasks on a
 * main-looper Handler, every 15 seconds, until the client reports CONNECTED or stopInitMesh
 * removes them.
 */
package com.telvivio.android.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.telvivio.android.entity.City;
import com.telvivio.android.global.event.AddDeviceEvent;
import com.telvivio.android.global.event.BlueMeshDevicesStatusChangeEvent;
import com.telvivio.android.global.event.CommonDevsUpdate;
import com.telvivio.android.global.event.CommonGroupsUpdate;
import com.telvivio.android.global.event.CommonScenesUpdate;
import com.telvivio.android.global.event.DeviceDeleteEvent;
import com.telvivio.android.global.event.DeviceInfoUpdateEvent;
import com.telvivio.android.global.event.DeviceMoveEvent;
import com.telvivio.android.global.event.DeviceRenameEvent;
import com.telvivio.android.global.event.GroupDeleteEvent;
import com.telvivio.android.global.event.HomeAddEvent;
import com.telvivio.android.global.event.HomeRemoveEvent;
import com.telvivio.android.global.event.HomeRenameEvent;
import com.telvivio.android.global.event.RoomAddEvent;
import com.telvivio.android.global.event.RoomDataUpdateEvent;
import com.telvivio.android.global.event.RoomRemoveEvent;
import com.telvivio.android.global.event.SceneAddEvent;
import com.telvivio.android.global.event.SceneChangeEvent;
import com.telvivio.android.global.event.SceneRefreshEvent;
import com.telvivio.android.global.event.SceneRemoveEvent;
import com.telvivio.android.global.event.ui.CategoryModeEvent;
import com.telvivio.android.util.SystemUtil;
import com.telvivio.android.util.UiUtils;
import com.sahooz.tuya.definition.DeviceDefinition;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshClient;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.api.ITuyaSigMeshClient;
import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.deviceconfig.api.ITuyaDeviceActiveListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IDeviceListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class Globals {
    public static ArrayList<City> cities = new ArrayList<>();

    private static final String TAG = "Globals";

    /**
     * Keyed by home id in insertion order; loadCurrentHome falls back to the first entry, so
     * insertion order decides the default home.
     */
    public static final LinkedHashMap<Long, HomeBean> homes = new LinkedHashMap<>();

    /**
     * Starts as an empty HomeBean, not null; loadCurrentHome can set it to null when a saved id
     * exists but homes is empty.
     */
    public static final MutableLiveData<HomeBean> currentHome = new MutableLiveData<>(new HomeBean());

    /**
     * Controllers created by listen, keyed by devId; clear unregisters and destroys them, and
     * getDeviceController creates one on demand.
     */
    private static final ConcurrentHashMap<String, ITuyaDevice> devices = new ConcurrentHashMap<>();

    /**
     * Mesh controllers keyed by mesh id; doInitTuyaMesh and the same-home path of loadCurrentHome
     * replace an entry and unregister the listener of the controller it held.
     */
    private static final ConcurrentHashMap<String, ITuyaBlueMeshDevice> blueMeshDevices = new ConcurrentHashMap<>();

    /**
     * Newest first: addScene and sceneChanged insert at index 0, while SceneListCallback replaces
     * the whole list in the order the server returns.
     */
    public static final List<SceneBean> scenes = new ArrayList<>();

    /**
     * Common ids of the current home, saved as a comma-joined string under key "devices" in the
     * "commons_<homeId>" preferences and read back in loadCurrentHome.
     */
    public static final List<String> commonDevIds = new ArrayList<>();

    /**
     * Saved under key "groups" and parsed with Long.parseLong on load.
     */
    public static final List<Long> commonGroupIds = new ArrayList<>();

    /**
     * Saved under key "scenes" in the same per-home preferences.
     */
    public static final  List<String> commonSceneIds = new ArrayList<>();

    /**
     * Set through setDeviceCategoryMode, which also stores it under "DeviceCategoryMode" and posts
     * CategoryModeEvent.
     */
    public static boolean categoryMode = false;

    /**
     * Rooms added through addRoom, grouped first by home id and then by room id; removeRoom
     * deletes from it.
     */
    public static ConcurrentHashMap<Long, ConcurrentHashMap<Long, RoomBean>> cacheNewRooms = new ConcurrentHashMap<>();

    /**
     * Main-looper handler, shared with SceneListCallback, so mesh retries and scene list updates
     * run on the UI thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * One reused task instance, so removeCallbacks can find and cancel a pending retry.
     */
    private static final InitTuyaMeshTask initTuyaMeshTask = new InitTuyaMeshTask();

    /**
     * Same reuse for the sig mesh task; stopInitMesh cancels it.
     */
    private static InitSigmeshTask initSigmeshTask = new InitSigmeshTask();

    /**
     * Long.MIN_VALUE means no room is chosen; otherwise activeListener moves newly activated
     * devices that have no room into this room.
     */
    public static long roomId = Long.MIN_VALUE;

    /**
     * Receives device activation results: each new device found in the SDK cache goes through
     * addDevice and, if a room was chosen, is assigned to it.
     */
    public static ITuyaDeviceActiveListener activeListener = new ITuyaDeviceActiveListener() {
                    @Override
                    public void onDevicesAdd(List<String> devIds) {

                        if (devIds == null || devIds.isEmpty()) {
                            LogUtils.wTag(TAG, "添加的设备列表为空");
                            return;
                        }
                        // currentHome starts non-null, so this only catches the case where
                        // loadCurrentHome set it to null.
                        if (Globals.currentHome.getValue() == null) {
                            LogUtils.wTag(TAG, "添加设备时当前家庭为空？？？");
                            return;
                        }

                        for (int i = 0; i < devIds.size(); i++) {
                            // Beans come from the SDK's home data cache; an id that is not cached
                            // yet is skipped, not retried.
                            final ITuyaHomeDataManager dataInstance = TuyaHomeSdk.getDataInstance();
                            String devId = devIds.get(i);
                            DeviceBean deviceBean = dataInstance.getDeviceBean(devId);

                            if (deviceBean == null)
                                continue;

                            addDevice(deviceBean);

                            // Only devices without a room are moved, so a room already set is
                            // kept; on success, RoomDataUpdateEvent lets room views refresh.
                            if (Globals.roomId != Long.MIN_VALUE && dataInstance.getDeviceRoomBean(devId) == null) {
                                // 没有设备归属房间，添加到选择好的房间
                                TuyaHomeSdk.newRoomInstance(Globals.roomId).addDevice(devId, new IResultCallback() {
                                    @Override
                                    public void onError(String code, String error) {
                                        LogUtils.eTag(TAG, "设备" + devId + "加入房间失败， " + error + "：" + code);
                                    }

                                    @Override
                                    public void onSuccess() {
                                        EventBus.getDefault().post(new RoomDataUpdateEvent());
                                    }
                                });
                            }
                        }

                    }

                        @Override
                        public void onOpenDevicePanel(String devId) {
                        }

                        @Override
                        public void onRoomDataUpdate() {
                            EventBus.getDefault().post(new RoomDataUpdateEvent());
                        }

                        @Override
                        public void onExitConfigBiz() {
                            if (Globals.currentHome.getValue() == null) {
                                return;
                            }

                            // 从添加设备出来
                            LogUtils.v(TAG, "退出添加设备...");
                        }

                    };

    /**
     * Shared by every mesh controller this class creates; status changes become
     * BlueMeshDevicesStatusChangeEvent, and info changes become DeviceInfoUpdateEvent.
     */
    public static IMeshDevListener meshDevListener = new IMeshDevListener(){
        @Override
        public void onDpUpdate(String nodeId, String dpStr, boolean online) {
            Log.d(TAG, "onDpUpdate nodeId:"+ nodeId + "  dps:" +dpStr);
        }

        @Override
        public void onStatusChanged(List<String> online, List<String> offline, String meshId) {
            Log.d(TAG, "onStatusChanged  online:" + online + ",  offline: " + offline);
            EventBus.getDefault().post(new BlueMeshDevicesStatusChangeEvent(online, offline, meshId));
        }


        @Override
        public void onNetworkStatusChanged(String s, boolean b) {
            //连接状态发生变化调用
            if (b) {
                // Connected stops scanning and disconnected restarts it, so the blue mesh client
                // scans only while the mesh is down.
                TuyaHomeSdk.getTuyaBlueMeshClient().stopSearch();
            } else {
                TuyaHomeSdk.getTuyaBlueMeshClient().startSearch();

            }
        }

        @Override
        public void onDevInfoUpdate(String nodeId) {
            EventBus.getDefault().post(new DeviceInfoUpdateEvent(nodeId));
        }

        @Override
        public void onRemoved(String nodeId) {
            //Mesh里的子节点被移除时调用
        }

        @Override
        public void onRawDataUpdate(byte[] bytes) {

        }
    };

    /**
     * Forwards each callback to devListener; the dp map is first turned into a JSON string with
     * fastjson.
     */
    public static IDeviceListener deviceListener = new IDeviceListener() {
        @Override
        public void onDpUpdate(String devId, Map<String, Object> dpStr) {
            // Serialization errors are caught and printed, so a bad dp value does not escape into
            // the SDK callback.
            try {
                devListener.onDpUpdate(devId, JSON.toJSONString(dpStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRemoved(String devId) {
            devListener.onRemoved(devId);
        }

        @Override
        public void onStatusChanged(String s, boolean b) {
            devListener.onStatusChanged(s, b);
        }

        @Override
        public void onNetworkStatusChanged(String s, boolean b) {
            devListener.onNetworkStatusChanged(s, b);
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            devListener.onDevInfoUpdate(devId);
        }
    };

    /**
     * Dp, online and network changes all become the same DeviceInfoUpdateEvent; removal posts
     * nothing here.
     */
    public static IDevListener devListener = new IDevListener() {
        @Override
        public void onDpUpdate(String devId, String dpStr) {
            EventBus.getDefault().post(new DeviceInfoUpdateEvent(devId));
        }

        @Override
        public void onRemoved(String devId) {

        }

        @Override
        public void onStatusChanged(String devId, boolean online) {
            EventBus.getDefault().post(new DeviceInfoUpdateEvent(devId));
        }

        @Override
        public void onNetworkStatusChanged(String devId, boolean status) {
            EventBus.getDefault().post(new DeviceInfoUpdateEvent(devId));
        }

        @Override
        public void onDevInfoUpdate(String devId) {
            // Posts only while the SDK cache still has the device.
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (bean != null) {
                LogUtils.iTag(TAG, "设备发生变化：" + bean.getName() + ", " + bean.getName());
                EventBus.getDefault().post(new DeviceInfoUpdateEvent(devId));
            }
        }
    };

    /**
     * Uses the saved home id, loads scenes, and reports to no callback.
     */
    public static void loadCurrentHome() {
        loadCurrentHome(null, true,null);
    }

    /**
     * homeId null means the saved id. The callback gets onError when no home can be chosen or
     * loading fails. It gets onSuccess only if the loaded home is still the current one when the
     * detail arrives.
     */
    public static void loadCurrentHome(Long homeId, boolean getScene,ITuyaHomeResultCallback callback) {
        // Taken before currentHome changes, so the callback can tell a home switch (start the
        // mesh) from a reload (only reattach the mesh listener).
        Long oldHomeId = null;
        HomeBean oldHome = currentHome.getValue();

        if (oldHome != null) {
            oldHomeId = oldHome.getHomeId();
        }

        if (homeId == null) {
            homeId = UiUtils.getSharedPreferences("homeId", Long.MIN_VALUE);
        }

        HomeBean tuyaHomeBean = null;

        // Example: saved id 42 is not in homes, which holds 7 and then 9, so home 7 is chosen;
        // with homes empty, the value becomes null.
        if (homeId != Long.MIN_VALUE) {
            // 上次保存了当前家庭数据
            LogUtils.eTag(TAG, "加载家庭id：" + homeId);
            tuyaHomeBean = homes.get(homeId);


            if (tuyaHomeBean != null) {
                LogUtils.eTag(TAG, "使用上次的家庭");

            } else {
                LogUtils.eTag(TAG, "要加载的家庭不在了");
                // Takes only the first value; tuyaHomeBean stays null when homes is empty.
                Iterator<HomeBean> i = homes.values().iterator();
                while (i.hasNext()) {
                    tuyaHomeBean = i.next();
                    break;
                }
            }

            // setValue, not postValue: LiveData allows setValue only on the main thread, so this
            // method must be called there.
            currentHome.setValue(tuyaHomeBean);

        } else {
            if (homes.isEmpty()) {
                LogUtils.eTag(TAG, "没有家庭。。。");
                // An empty bean is published, but tuyaHomeBean stays null, so the method ends at
                // the null check below.
                currentHome.setValue(new HomeBean());
            } else {
                tuyaHomeBean = homes.values().iterator().next();

                currentHome.setValue(tuyaHomeBean);
            }
        }

        // Saves the chosen id, including a fallback choice, so the next start loads the same home.
        if (tuyaHomeBean != null)
            UiUtils.putSharedPreferences("homeId", tuyaHomeBean.getHomeId());

        if (tuyaHomeBean == null) {
            if(callback!=null)callback.onError("-1","没有此家庭");
            LogUtils.iTag(TAG, "家庭空");
            return;
        }


        // Scenes load alongside the detail request; loadScenes reads currentHome, which was just
        // set.
        if (getScene)
            loadScenes(true);

        Long finalOldHomeId = oldHomeId;
        // Old device and mesh controllers are released before the new home registers its own;
        // homes is kept.
        Globals.clear(false);

        ITuyaHomeResultCallback homeCallback = new ITuyaHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean bean) {

                DeviceDefinition.parseDefinitions(bean.getDeviceList());

                List<String> devIds = new ArrayList<>();
                List<Long> groupIds = new ArrayList<>();
                List<String> sceneIds = new ArrayList<>();

                // Example: stored devices "a,b" and groups "3,5" give devIds [a, b] and groupIds
                // [3, 5]; a missing key yields "" and an empty list.
                try {
                    SharedPreferences sp = UiUtils.getContext().getSharedPreferences("commons_" + bean.getHomeId(), Context.MODE_PRIVATE);
                    String devIdsStr = sp.getString("devices", "");
                    String groupIdsStr = sp.getString("groups", "");
                    String sceneIdsStr = sp.getString("scenes", "");
                    if (devIdsStr != null && !devIdsStr.isEmpty()) {
                        String[] arr = devIdsStr.split(",");
                        if (arr.length > 0) {
                            devIds.addAll(Arrays.asList(arr));
                        }
                    }
                    if (groupIdsStr != null && !groupIdsStr.isEmpty()) {
                        String[] arr = groupIdsStr.split(",");

                        if (arr.length > 0)
                            for (String s: arr) {
                                // A non-numeric entry throws NumberFormatException; the catch
                                // keeps the ids parsed so far, and the scene ids read after it
                                // stay empty.
                                groupIds.add(Long.parseLong(s));
                            }
                    }
                    if (sceneIdsStr != null && !sceneIdsStr.isEmpty()) {
                        String[] arr = sceneIdsStr.split(",");
                        if (arr.length > 0)
                            sceneIds.addAll(Arrays.asList(arr));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Lists are replaced even after a parse failure, so ids from the previous home
                // never stay behind.
                commonDevIds.clear();
                commonDevIds.addAll(devIds);

                commonGroupIds.clear();
                commonGroupIds.addAll(groupIds);

                commonSceneIds.clear();
                commonSceneIds.addAll(sceneIds);

                List<DeviceBean> deviceList = bean.getDeviceList();
                // Each device gets a new controller with both listeners, replacing the ones
                // clear(false) removed.
                if (deviceList != null) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        DeviceBean deviceBean = deviceList.get(i);
                        // 监听每一个设备的数据变化
                        Globals.listen(deviceBean.devId);
                    }
                }

                // The detailed bean replaces the summary bean for this id; re-putting a key keeps
                // its position in the LinkedHashMap.
                Globals.homes.put(bean.getHomeId(), bean);

                HomeBean currentHomeBean = Globals.currentHome.getValue();
                if (currentHomeBean == null) {
                    // postValue works from any thread, unlike the setValue calls above.
                    Globals.currentHome.postValue(bean);

                    if(callback!=null)callback.onSuccess(bean);

                    return;
                }

                // If another home became current while this request ran, the bean is only cached
                // in homes: the mesh is not touched, currentHome is not updated and the callback
                // is not called.
                if (bean.getHomeId() == currentHomeBean.getHomeId()) {

                    // A first load or a home switch starts both mesh clients; a reload of the same
                    // home only reattaches the listener.
                    if (finalOldHomeId == null || bean.getHomeId() != finalOldHomeId) {
                        // 之前不是此家庭，开启蓝牙
                        Globals.initMesh(bean);
                    } else if (bean.getMeshList() != null && !bean.getMeshList().isEmpty()) {
                        // Same home: clear(false) dropped the mesh listener, so it is registered again.
                        String meshId = bean.getMeshList().get(0).getMeshId();
                        ITuyaBlueMeshDevice meshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
                        meshDevice.registerMeshDevListener(meshDevListener);
                        ITuyaBlueMeshDevice previousMeshDevice = blueMeshDevices.put(meshId, meshDevice);
                        if (previousMeshDevice != null) previousMeshDevice.unRegisterMeshDevListener();
                    }
                    // Publishes the detailed bean in place of the summary bean set earlier.
                    Globals.currentHome.postValue(bean);


                    if(callback!=null)callback.onSuccess(bean);
                }
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure, currentHome keeps the summary bean and the controllers stay cleared.
                if(callback!=null)callback.onError(errorCode,errorMsg);
                LogUtils.eTag("Home", "加载家庭详情失败： " + errorMsg + ": " + errorCode);
            }
        };

        ITuyaHome tuyaHome = TuyaHomeSdk.newHomeInstance(tuyaHomeBean.getHomeId());


        // Online fetches the server detail; offline asks the SDK's local cache, and both answer
        // through the same callback.
        if (SystemUtil.isNetworkAvailable(UiUtils.getContext()))
            tuyaHome.getHomeDetail(homeCallback);
        else
            tuyaHome.getHomeLocalCache(homeCallback);
    }

    /**
     * Both inits only post to the main handler, so neither mesh start runs inside this call.
     */
    public static void initMesh(final HomeBean bean) {
        initSigmesh(bean);
        initTuyaMesh(bean);
    }

    /**
     * Removing the pending runs also ends both retry chains, because each run reschedules itself.
     */
    public static void stopInitMesh() {
        handler.removeCallbacks(initTuyaMeshTask);
        handler.removeCallbacks(initSigmeshTask);
    }

    /**
     * The task keeps only the newest bean. A pending retry is dropped before posting, so only one
     * retry chain runs.
     */
    private static void initTuyaMesh(final HomeBean bean){
        initTuyaMeshTask.bean = bean;

        handler.removeCallbacks(initTuyaMeshTask);
        handler.post(initTuyaMeshTask);

    }
    /**
     * Rebuilds the blue mesh client for the home's first mesh, or asks the server to create a mesh
     * when the home has none.
     */
    private static void doInitTuyaMesh(final HomeBean bean) {

        LogUtils.v("Do init mesh...");

        ITuyaBlueMeshClient blueMeshClient = TuyaHomeSdk.getTuyaBlueMeshClient();
        if (blueMeshClient == null) {
            return;
        }
        List<BlueMeshBean> blueMeshBeanList = bean.getMeshList();
        LogUtils.vTag(TAG, "Blue mesh list: " + (blueMeshBeanList == null ? "null" : JSONObject.toJSONString(blueMeshBeanList)));

        final BlueMeshBean blueMeshBean = (blueMeshBeanList == null || blueMeshBeanList.isEmpty()) ? null : blueMeshBeanList.get(0);
        // Already connected: stop scanning and leave the client as it is.
        if (blueMeshClient.getStatus() == MeshClientStatusEnum.CONNECTED) {
            blueMeshClient.stopSearch();
            return;
        }

        if (blueMeshBean != null) {
            LogUtils.vTag(TAG, TuyaHomeSdk.getDataInstance().getMeshDeviceList(blueMeshBean.getMeshId()));
            // The client is torn down with destroyMesh and stopClient before initMesh and
            // startClient; 15000L is the same period the retry task waits.
            blueMeshClient.destroyMesh(blueMeshBean.getMeshId());
            blueMeshClient.stopClient();
            blueMeshClient.initMesh(blueMeshBean.getMeshId(),false);
            blueMeshClient.startClient(blueMeshBean, 15000L);


            // 重新监听设备变化
            ITuyaBlueMeshDevice meshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(blueMeshBean.getMeshId());
            meshDevice.registerMeshDevListener(meshDevListener);

            ITuyaBlueMeshDevice previousMeshDevice = blueMeshDevices.put(blueMeshBean.getMeshId(),meshDevice);
            if (previousMeshDevice != null) {
                previousMeshDevice.unRegisterMeshDevListener();
            }
        } else {
            // create mesh
            TuyaHomeSdk.newHomeInstance(bean.getHomeId()).createBlueMesh("MoerdMesh", new ITuyaResultCallback<BlueMeshBean>() {
                @Override
                public void onSuccess(BlueMeshBean blueMeshBean) {
                    List<BlueMeshBean> newBeanList = bean.getMeshList();
                    if (null == newBeanList) {
                        newBeanList = new ArrayList<>();
                    }

                    newBeanList.add(blueMeshBean);
                    bean.setMeshList(newBeanList);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {

                }
            });
        }
    }


    /**
     * Stores the bean in the task and posts it.
     */
    private static void initSigmesh(final HomeBean bean){
        initSigmeshTask.bean = bean;

        handler.post(initSigmeshTask);

    }
    /**
     * With no sig mesh in the home, nothing is done and the task keeps retrying every 15 seconds.
     */
    private static void doInitSigmesh(final HomeBean bean) {
        ITuyaSigMeshClient sigMeshClient = TuyaHomeSdk.getTuyaSigMeshClient();
        if (sigMeshClient == null) {
            return;
        }
        // sig mesh已经开启，就不操作
        if (sigMeshClient.getStatus() == MeshClientStatusEnum.CONNECTED) {
            return;
        }

        List<SigMeshBean> sigMeshBeanList = bean.getSigMeshList();
        SigMeshBean sigMeshBean = (sigMeshBeanList == null || sigMeshBeanList.isEmpty()) ? null : sigMeshBeanList.get(0);


        if (sigMeshBean != null) {
            // Same teardown-then-start order as the blue mesh client, with no timeout argument.
            sigMeshClient.destroyMesh(sigMeshBean.getMeshId());
            sigMeshClient.stopClient();
            sigMeshClient.initMesh(sigMeshBean.getMeshId(),false);
            sigMeshClient.startClient(sigMeshBean);
        }

    }

    /**
     * clear true empties scenes and posts SceneRefreshEvent at once, so views show an empty list
     * until the callback fills it; false keeps the old list visible until then.
     */
    public static void loadScenes(boolean clear) {
        HomeBean home = currentHome.getValue();

        if (home == null)
            return;

        if (clear) {
            scenes.clear();
            EventBus.getDefault().post(new SceneRefreshEvent());
        }

        // SceneListCallback replaces scenes on the main thread when the list arrives.
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(home.getHomeId(), new SceneListCallback());
    }

    /**
     * Updates memory and posts CommonDevsUpdate before saving; with no current home nothing is
     * saved. Example: [a, b, c] is stored as "a,b,c", and an empty list as "".
     */
    public static void setCommonDevIds(List<String> devIds) {
        commonDevIds.clear();
        commonDevIds.addAll(devIds);

        EventBus.getDefault().post(new CommonDevsUpdate());

        HomeBean home = currentHome.getValue();
        if (home == null)
            return;

        SharedPreferences sp = UiUtils.getContext().
                getSharedPreferences("commons_" + home.getHomeId(), Context.MODE_PRIVATE);

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < commonDevIds.size(); i++) {
            stringBuilder.append(commonDevIds.get(i)).append(",");
        }

        String str = stringBuilder.toString();
        // Drops the trailing comma left by the join loop.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }

        sp.edit().putString("devices", str).apply();
    }

    /**
     * Same as setCommonDevIds for group ids under key "groups"; ids are written in decimal, which
     * Long.parseLong reads back in loadCurrentHome.
     */
    public static void setCommonGroupIds(List<Long> groupIds) {
        commonGroupIds.clear();
        commonGroupIds.addAll(groupIds);

        EventBus.getDefault().post(new CommonGroupsUpdate());

        HomeBean home = currentHome.getValue();
        if (home == null)
            return;

        SharedPreferences sp = UiUtils.getContext().
                getSharedPreferences("commons_" + home.getHomeId(), Context.MODE_PRIVATE);

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < commonGroupIds.size(); i++) {
            stringBuilder.append(commonGroupIds.get(i)).append(",");
        }

        String str = stringBuilder.toString();
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }

        sp.edit().putString("groups", str).apply();
    }

    /**
     * Same as setCommonDevIds for scene ids under key "scenes".
     */
    public static void setCommonSceneIds(List<String> sceneIds) {
        commonSceneIds.clear();
        commonSceneIds.addAll(sceneIds);

        EventBus.getDefault().post(new CommonScenesUpdate());

        HomeBean home = currentHome.getValue();
        if (home == null)
            return;

        SharedPreferences sp = UiUtils.getContext().
                getSharedPreferences("commons_" + home.getHomeId(), Context.MODE_PRIVATE);

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < sceneIds.size(); i++) {
            stringBuilder.append(sceneIds.get(i)).append(",");
        }

        String str = stringBuilder.toString();
        if (str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }

        sp.edit().putString("scenes", str).apply();
    }

    /**
     * Putting an existing id replaces its bean but keeps its position in homes.
     */
    public static void addHome(HomeBean bean) {
        homes.put(bean.getHomeId(), bean);
        EventBus.getDefault().post(new HomeAddEvent(bean));
    }

    /**
     * currentHome is not changed, even when it is the removed home.
     */
    public static void removeHome(long homeId) {
        homes.remove(homeId);
        EventBus.getDefault().post(new HomeRemoveEvent(homeId));
    }

    /**
     * homeId must be present in homes, since getRooms is called on the result without a null
     * check.
     */
    public static void removeRoom(long homeId, RoomBean bean) {
        HomeBean homeBean = homes.get(homeId);
        List<RoomBean> rooms = homeBean.getRooms();
        if (rooms != null) {
            // Removes the first element equal to bean by equals.
            rooms.remove(bean);
        }


        ConcurrentHashMap<Long, RoomBean> newRooms = cacheNewRooms.get(homeId);
        if (newRooms != null) {
            newRooms.remove(bean.getRoomId());
        }

        EventBus.getDefault().post(new RoomRemoveEvent(bean));
    }

    /**
     * Adds to the current home, not to a given home id; the event is posted even when there is no
     * current home.
     */
    public static void addRoom(RoomBean bean) {
        HomeBean home = currentHome.getValue();
        if (home != null) {
            List<RoomBean> rooms = home.getRooms();
            if (rooms != null) {
                rooms.add(bean);
            }

            ConcurrentHashMap<Long, RoomBean> newRooms = cacheNewRooms.get(home.getHomeId());
            // Creates the per-home map on first use.
            if (newRooms == null) {
                newRooms = new ConcurrentHashMap<>();
                cacheNewRooms.put(home.getHomeId(), newRooms);
            }

            newRooms.put(bean.getRoomId(), bean);
        }

        EventBus.getDefault().post(new RoomAddEvent(bean));
    }

    /**
     * Changes the bean in place, so every holder of it sees the new name; homes needs no update
     * because the id is unchanged.
     */
    public static void renameHome(HomeBean bean, String name) {
        bean.setName(name);
        EventBus.getDefault().post(new HomeRenameEvent(bean));
    }

    /**
     * Reads the SDK's data cache, not this class's state.
     */
    public static DeviceBean getDevice(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    /**
     * Returns an empty list when currentHome is null; otherwise returns the SDK cache's device
     * list for the home.
     */
    public static List<DeviceBean> getAllDevices() {
        HomeBean home = currentHome.getValue();

        if (home == null) {
            return new ArrayList<>();
        }

        return TuyaHomeSdk.getDataInstance().getHomeDeviceList(home.getHomeId());
    }

    /**
     * Without a current home, the device is neither listened to nor announced.
     */
    public static void addDevice(DeviceBean bean) {
        HomeBean home = currentHome.getValue();
        if (home == null) {
            return;
        }

        listen(bean.devId);
        EventBus.getDefault().post(new AddDeviceEvent(home.getHomeId(), bean));
    }

    /**
     * Each call creates a new controller and registers both listeners on it; the map then holds
     * this newest controller for devId.
     */
    private static void listen(String devId) {
        LogUtils.vTag("DeviceStatus", "监听设备变化：" + devId);
        ITuyaDevice deviceStateSDK = TuyaHomeSdk.newDeviceInstance(devId);
        devices.put(devId, deviceStateSDK);

        deviceStateSDK.registerDevListener(devListener);
        deviceStateSDK.registerDeviceListener(deviceListener);

    }

    public static RoomBean getDeviceRoom(String devId) {
        return TuyaHomeSdk.getDataInstance().getDeviceRoomBean(devId);
    }

    /**
     * Also empties homes, unlike the clear(false) that loadCurrentHome uses.
     */
    public static void clear() {
        clear(true);
    }

    /**
     * Each device instance is unregistered and then destroyed, which also detaches listeners
     * added with registerDeviceListener. It iterates ConcurrentHashMap keys, so concurrent
     * changes do not throw.
     */
    public static void clear(boolean clearHomes) {
        if (clearHomes)
            Globals.homes.clear();

        for (String key : Globals.devices.keySet()) {
            Globals.devices.get(key).unRegisterDevListener();
            Globals.devices.get(key).onDestroy();
        }

        Globals.devices.clear();

        for (String key : Globals.blueMeshDevices.keySet()) {
            Globals.blueMeshDevices.get(key).unRegisterMeshDevListener();
        }

        // Mesh controllers are only unregistered, not destroyed, before the map is emptied.
        Globals.blueMeshDevices.clear();
    }

    /**
     * Of the home change callbacks, only invitations are handled: a placeholder home with status 1
     * is added through addHome, which posts HomeAddEvent.
     */
    public static void listen() {
        TuyaHomeSdk.getHomeManagerInstance().registerTuyaHomeChangeListener(new ITuyaHomeChangeListener() {
            @Override
            public void onHomeInvite(long homeId, String homeName) {
                LogUtils.iTag(TAG, "onHomeInvite " + homeId + " => " + homeName);
                // The placeholder holds only its name, id and status; full details come from
                // loadCurrentHome if it is later selected.
                HomeBean beanToAdd = new HomeBean();
                beanToAdd.setName(homeName);
                beanToAdd.setHomeId(homeId);
                beanToAdd.setHomeStatus(1);

                Globals.addHome(beanToAdd);

                UiUtils.toast("收到新的家庭邀请，青岛家庭管理页面查看");
            }

            @Override
            public void onHomeRemoved(long l) {

            }

            @Override
            public void onHomeInfoChanged(long l) {

            }

            @Override
            public void onHomeAdded(long l) {

            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> list) {

            }

            @Override
            public void onSharedGroupList(List<GroupBean> list) {

            }

            @Override
            public void onServerConnectSuccess() {

            }
        });
    }

    /**
     * 重命名设备
     */
    public static void renameDevice(String devId, String name) {
        // Changes no state here; only the event carries the id and new name.
        EventBus.getDefault().post(new DeviceRenameEvent(devId, name));
    }

    /**
     * 从常用、场景、普通列表删除
     */
    public static void removeDevice(String devId) {
        // 场景在更新设备列表的时候可能会自动删除，我们这里更新一下
        loadScenes(false);
        // commonDevIds is not changed here.
        EventBus.getDefault().post(new DeviceDeleteEvent(devId));
    }

    /**
     * 删除分组
     */
    public static void removeGroup(long groupId) {
        loadScenes(false);

        // groupId is boxed to Long, so remove(Object) deletes the matching id rather than an
        // index; the change is not written to preferences.
        commonGroupIds.remove(groupId);

        EventBus.getDefault().post(new GroupDeleteEvent(groupId));
    }

    public static void moveDevice(String devId, long targetRoomId) {
        EventBus.getDefault().post(new DeviceMoveEvent(devId, targetRoomId));
    }

    /**
     * Creates and listens to a controller for ids not seen yet, such as after clear or for a
     * device outside the current home.
     */
    public static ITuyaDevice getDeviceController(String devId) {
        ITuyaDevice controller = devices.get(devId);

        if (controller == null ) {
            listen(devId);
            return devices.get(devId);
        }

        return controller;
    }

    /**
     * isBlueMesh picks a blue mesh or a sig mesh controller; the device that first asks for a mesh
     * id decides the controller type cached for it.
     */
    public static ITuyaBlueMeshDevice getMeshController(DeviceBean device) {

        String meshId = device.getMeshId();

        ITuyaBlueMeshDevice controller = blueMeshDevices.get(meshId);

        if (controller == null ) {
            controller = device.isBlueMesh() ? TuyaHomeSdk.newBlueMeshDeviceInstance(meshId)
                    : TuyaHomeSdk.newSigMeshDeviceInstance(meshId);

            controller.registerMeshDevListener(meshDevListener);

            blueMeshDevices.put(meshId, controller);

            return controller;
        }

        return controller;
    }

    /**
     * Goes to the front to keep the newest-first order.
     */
    public static void addScene(SceneBean bean) {
        scenes.add(0, bean);
        EventBus.getDefault().post(new SceneAddEvent(bean));
    }

    public static void removeScene(SceneBean bean) {
        scenes.remove(bean);

        EventBus.getDefault().post(new SceneRemoveEvent(bean));
    }

    public static void sceneChanged(SceneBean old, SceneBean latest) {
        // Finds old by equals and replaces it in place; if it is missing (index -1), latest is
        // inserted at the front.
        int index = scenes.indexOf(old);
        if (index >= 0 && index < scenes.size())
            scenes.set(index, latest);
        else
            scenes.add(0, latest);

        EventBus.getDefault().post(new SceneChangeEvent(old, latest));
    }

    public static void setDeviceCategoryMode(boolean categoryMode) {
        Globals.categoryMode = categoryMode;
        UiUtils.putSharedPreferences("DeviceCategoryMode", categoryMode);
        EventBus.getDefault().post(new CategoryModeEvent());
    }

    /**
     * Each run without a connection calls doInitTuyaMesh and posts itself again after 15000 ms;
     * the chain stops once the client is CONNECTED or unavailable.
     */
    private static class InitTuyaMeshTask implements Runnable {
        private HomeBean bean;

        @Override
        public void run() {
            ITuyaBlueMeshClient tuyaBlueMeshClient = TuyaHomeSdk.getTuyaBlueMeshClient();
            if (tuyaBlueMeshClient == null) {
                // Removing this task's pending copies before returning ends the chain.
                handler.removeCallbacks(this);
                return;
            }

            if (tuyaBlueMeshClient.getStatus() == MeshClientStatusEnum.CONNECTED) {
                //停止自动重连
                handler.removeCallbacks(this);
                return;
            }

            // A null bean skips the attempt but still reschedules.
            if (bean != null) {
                doInitTuyaMesh(bean);
            }

            handler.postDelayed(this, 15000);
        }
    }

    /**
     * Same retry pattern for the sig mesh client, calling doInitSigmesh.
     */
    private static class InitSigmeshTask implements Runnable {
        private HomeBean bean;

        @Override
        public void run() {
            ITuyaSigMeshClient sigMeshClient = TuyaHomeSdk.getTuyaSigMeshClient();
            if (sigMeshClient == null) {
                handler.removeCallbacks(this);
                return;
            }
            // sig mesh已经开启，就不操作
            if (sigMeshClient.getStatus() == MeshClientStatusEnum.CONNECTED) {
                handler.removeCallbacks(this);
                return;
            }

            if (bean != null) {
                doInitSigmesh(bean);
            }

            handler.postDelayed(this, 15000);
        }
    }
}
