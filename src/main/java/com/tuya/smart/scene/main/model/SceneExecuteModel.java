/*
 * Tracks the execution of one scene's actions for a progress list. The constructor registers
 * data-point listeners for each distinct device in the scene's actions, using a Blue Mesh, SIG
 * mesh or plain device instance. Their callbacks mark matching entries of mDataList as succeeded
 * and post MSG_ITEM_STATUS_CHANGE, with the entry's index, to the handler. getSceneTaskExecuteList
 * builds mDataList lazily and fills the parallel delay lists, so callbacks only affect entries
 * after that first call. The timeout helpers flag online devices that have not reported, and
 * onDestroy unregisters every listener.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneTaskManager;
import com.tuya.smart.scene.base.utils.MeshDeviceStatusUtil;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.utils.MessageUtil;

import java.util.ArrayList;
import java.util.List;

public class SceneExecuteModel extends BaseModel implements ISceneExecuteModel {
    private SmartSceneBean mSceneBean;
    private List<SceneTaskWrapper> mDataList;
    /**
     * Mesh network instances created by registerDev, kept so unRegisterDev can detach their
     * listeners.
     */
    private List<ITuyaBlueMeshDevice> mBleList = new ArrayList<>();
    /**
     * Plain device instances created by registerDev, kept for unRegisterDev.
     */
    private List<ITuyaDevice> mList = new ArrayList<>();
    /**
     * Delay in seconds for each entry of mDelayDataList, at the same index.
     */
    private List<Integer> mDelayTimes = new ArrayList<>();
    private List<SceneTaskWrapper> mDelayDataList = new ArrayList<>();

    /**
     * Message what value posted to the handler; the message carries the index of the changed entry
     * in mDataList.
     */
    public static final int MSG_ITEM_STATUS_CHANGE = 909;

    public SceneExecuteModel(Context context, SafeHandler handler, SmartSceneBean smartSceneBean) {
        super(context, handler);
        mSceneBean = smartSceneBean;
        mDataList = new ArrayList<>();
        // Listeners are attached here, before mDataList is built, so updates that arrive before
        // getSceneTaskExecuteList is first called match nothing.
        registerDev();
    }

    private void registerDev() {
        List<SceneTask> actions = mSceneBean.getActions();
        List<String> devIdList = new ArrayList<>();
        if (actions != null) {
            for (SceneTask sceneTask : actions) {
                String entityId = sceneTask.getEntityId();
                // Group actions get no listener, since their entity id is parsed as a group id in
                // getSceneTaskExecuteList rather than being a device.
                if (TextUtils.equals("deviceGroupDpIssue", sceneTask.getActionExecutor())) {
                    continue;
                }
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(TextUtils.isEmpty(entityId) ? "" : entityId);
                // devIdList keeps one registration per device even when several actions target the
                // same device.
                if (deviceBean != null && !devIdList.contains(entityId)) {
                    if (deviceBean.isBleMesh()) {
                        // Deduplication is by device id, so two devices on the same mesh each
                        // create and register a separate mesh instance.
                        if (deviceBean.isBlueMesh()) {
                            meshListener(deviceBean.getMeshId());
                        } else if (deviceBean.isSigMesh()) {
                            sigMeshListener(deviceBean.getMeshId());
                        }
                    } else {
                        deviceListener(entityId);
                    }
                    devIdList.add(entityId);
                }

            }
        }
    }


    private void deviceListener(String devId) {
        ITuyaDevice newDeviceInstance = TuyaHomeSdk.newDeviceInstance(devId);
        newDeviceInstance.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String s, String s1) {
                L.e("DPUPDATE", "devId：" + s + ":" + s1);
                // Plain devices are matched by entity id; any non-empty data-point payload counts
                // as success, and each matching entry gets its own status message.
                for (SceneTaskWrapper item : mDataList) {
                    if (item.getEntityId().equals(s)) {
                        if (!TextUtils.isEmpty(s1)) {
                            item.setExecuteSuccess(true);
                            mHandler.sendMessage(MessageUtil.getMessage(MSG_ITEM_STATUS_CHANGE, mDataList.indexOf(item)));
                        }
                    }
                }
            }

            @Override
            public void onRemoved(String devId) {

            }

            @Override
            public void onStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean online) {

            }

            @Override
            public void onDevInfoUpdate(String devId) {

            }
        });
        mList.add(newDeviceInstance);
    }

    private void meshListener(String meshId) {
        ITuyaBlueMeshDevice newBlueMeshDeviceInstance = TuyaHomeSdk.newBlueMeshDeviceInstance(meshId);
        newBlueMeshDeviceInstance.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String s, String s1, boolean b) {
                L.e("DPUPDATE_MESH", "devId：" + s + ":" + s1 + ":" + b);
                // Mesh callbacks identify the device by node id, so each entry's device bean is
                // looked up and its node id compared with the reported one.
                for (SceneTaskWrapper item : mDataList) {
                    String entityId = item.getEntityId();
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);

                    if (deviceBean != null && TextUtils.equals(deviceBean.getNodeId(), s)) {
                        if (!TextUtils.isEmpty(s1)) {
                            item.setExecuteSuccess(true);
                            mHandler.sendMessage(MessageUtil.getMessage(MSG_ITEM_STATUS_CHANGE, mDataList.indexOf(item)));
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(List<String> onLineList, List<String> offLineList, String groupId) {
            }

            @Override
            public void onNetworkStatusChanged(String nodeId, boolean online) {

            }

            @Override
            public void onDevInfoUpdate(String nodeId) {

            }

            @Override
            public void onRemoved(String nodeId) {

            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }
        });
        mBleList.add(newBlueMeshDeviceInstance);
    }

    private void sigMeshListener(String meshId) {
        ITuyaBlueMeshDevice newSigMeshDeviceInstance = TuyaHomeSdk.newSigMeshDeviceInstance(meshId);
        newSigMeshDeviceInstance.registerMeshDevListener(new IMeshDevListener() {
            @Override
            public void onDpUpdate(String s, String s1, boolean b) {
                L.e("DPUPDATE_SIGMESH", "devId：" + s + ":" + s1 + ":" + b);
                // Uses the same node-id matching as meshListener, but for the SIG mesh instance.
                for (SceneTaskWrapper item : mDataList) {
                    String entityId = item.getEntityId();
                    DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(entityId);

                    if (deviceBean != null && TextUtils.equals(deviceBean.getNodeId(), s)) {
                        if (!TextUtils.isEmpty(s1)) {
                            item.setExecuteSuccess(true);
                            mHandler.sendMessage(MessageUtil.getMessage(MSG_ITEM_STATUS_CHANGE, mDataList.indexOf(item)));
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(List<String> onLineList, List<String> offLineList, String groupId) {
            }

            @Override
            public void onNetworkStatusChanged(String nodeId, boolean online) {

            }

            @Override
            public void onDevInfoUpdate(String nodeId) {

            }

            @Override
            public void onRemoved(String nodeId) {

            }

            @Override
            public void onRawDataUpdate(byte[] data) {

            }
        });
        mBleList.add(newSigMeshDeviceInstance);
    }


    /**
     * Detaches every listener registered by registerDev; the instance lists themselves are left as
     * they are.
     */
    private void unRegisterDev() {
        if (!mList.isEmpty()) {
            for (ITuyaDevice item : mList) {
                item.unRegisterDevListener();
            }
        }
        if (!mBleList.isEmpty()) {
            for (ITuyaBlueMeshDevice item : mBleList) {
                item.unRegisterMeshDevListener();
            }
        }
    }

    @Override
    public List<Integer> getDelayTimes() {
        return mDelayTimes;
    }

    @Override
    public List<SceneTaskWrapper> getDelayDatas() {
        return mDelayDataList;
    }

    @Override
    public List<SceneTaskWrapper> getSceneTaskExecuteList() {
        // Built only on the first call; later calls return the same list, which the listeners,
        // timeout helpers and delayFinish mutate in place.
        if (mDataList.isEmpty()) {
            List<SceneTask> actions = mSceneBean.getActions();
            if (actions != null) {
                String delayStr = null;
                int delay = 0;
                boolean isHaveDelay = false;
                for (SceneTask task : actions) {
                    SceneTaskWrapper wrapper;
                    // A delay action adds no entry of its own; its text and duration are carried
                    // forward to the next non-delay action.
                    if (TextUtils.equals(task.getActionExecutor(), "delay")) {
                        String min = (String) task.getExecutorProperty().get("minutes");
                        String sec = (String) task.getExecutorProperty().get("seconds");
                        if (!TextUtils.isEmpty(min) && !TextUtils.equals(min, "0")) {
                            delayStr = min + mContext.getString(R.string.scene_time_unit_minute);
                        }
                        // When both minutes and seconds are non-zero, the seconds text overwrites
                        // the minutes text, so delayStr shows only the seconds while delay still
                        // sums both.
                        if (!TextUtils.isEmpty(sec) && !TextUtils.equals(sec, "0")) {
                            delayStr = sec + mContext.getString(R.string.scene_time_unit_second);
                        }
                        isHaveDelay = true;
                        // Total delay in seconds: minutes "1" and seconds "30" give 1*60+30 = 90.
                        // Both strings must parse as integers.
                        delay = Integer.parseInt(min) * 60 + Integer.parseInt(sec);
                    } else {
                        wrapper = new SceneTaskWrapper(task);
                        wrapper.setExecuteSuccess(false);
                        wrapper.setExtraProperty(task.getExtraProperty());
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(wrapper.getEntityId());
                        if (deviceBean != null) {
                            wrapper.setDevIconUrl(deviceBean.getIconUrl());
                            if (TextUtils.isEmpty(wrapper.getEntityName())) {
                                wrapper.setEntityName(deviceBean.getName());
                            }
                            // A mesh device reported online over Wi-Fi is marked both online and
                            // already succeeded, so it never waits for a data-point callback.
                            if (deviceBean.isBleMesh()) {
                                boolean meshDevWifiOnline = MeshDeviceStatusUtil.isMeshDevWifiOnline(deviceBean);
                                wrapper.setOnline(meshDevWifiOnline);
                                if (meshDevWifiOnline) {
                                    wrapper.setExecuteSuccess(true);
                                }
                            } else {
                                wrapper.setOnline(deviceBean.getIsOnline());
                            }
                        } else {
                            wrapper.setDevIconUrl("");
                        }
                        // For group actions the entity id is parsed as a numeric group id, and the
                        // group icon replaces the empty icon when one exists.
                        if (TextUtils.equals(wrapper.getActionExecutor(), "deviceGroupDpIssue")) {
                            long groupId = Long.parseLong(task.getEntityId());
                            GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                            if (group != null && group.getIconUrl() != null) {
                                wrapper.setDevIconUrl(group.getIconUrl());
                            }
                        }
                        // isHaveDelay is never reset, so every action after the first delay joins
                        // the delay lists. Because delayStr and delay are cleared after each
                        // action, only the action directly after a delay carries its time. For
                        // actions [delay 90s, A, B], A gets 90 and B gets null and 0.
                        if (isHaveDelay && !task.isDevDelMark()) {
                            wrapper.setDelay(true);
                            wrapper.setDeleyTime(delayStr);
                            mDelayTimes.add(delay);
                            mDelayDataList.add(wrapper);
                        }
                        //过滤非对象列表中的任务
                        if (SceneTaskManager.getInstance().taskTypeIsKnown(wrapper.getActionExecutor()) && !task.isDevDelMark()) {
                            mDataList.add(wrapper);
                        }
                        delayStr = null;
                        delay = 0;
                    }

                }
            }
        }
        return mDataList;
    }

    @Override
    public boolean resetTimeOut() {
        boolean isTimeOut = false;
        if (mDataList != null) {
            for (SceneTaskWrapper item : mDataList) {
                DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(item.getEntityId());
                if (dev != null && dev.getIsOnline() && !item.isExecuteSuccess()) {
                    item.setTimeOut(true);
                    isTimeOut = true;
                }
            }
        }
        return isTimeOut;
    }

    @Override
    public boolean resetTaskTimeOut(String entityId) {
        boolean isTimeOut = false;
        if (mDataList != null) {
            for (SceneTaskWrapper item : mDataList) {
                if (TextUtils.equals(entityId, item.getEntityId())) {
                    DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(item.getEntityId());
                    if (dev != null && dev.getIsOnline() && !item.isExecuteSuccess()) {
                        item.setTimeOut(true);
                        isTimeOut = true;
                    }
                }
            }
        }
        return isTimeOut;
    }

    @Override
    public boolean executeStatus() {
        return false;
    }

    @Override
    public List<SceneTaskWrapper> getErrorSceneTaskList() {
        return null;
    }

    @Override
    public String getSceneName() {
        return this.mSceneBean.getName();
    }

    @Override
    public void setSceneBean(SmartSceneBean smartSceneBean) {

    }

    @Override
    public void delayFinish(SceneTaskWrapper devicedata) {
        if (mDataList != null) {
            for (SceneTaskWrapper item : mDataList) {
                if (TextUtils.equals(devicedata.getEntityId(), item.getEntityId()) && TextUtils.equals(devicedata.getId(), item.getId())) {
                    item.setDelayFinish(true);
                }
            }
        }
    }

    @Override
    public boolean getSceneStatus() {
        return false;
    }

    @Override
    public void onDestroy() {
        unRegisterDev();
    }
}
