/*
 * Presenter for a device-picking screen used while building a scene: it asks a model for rooms and
 * devices, and the model reports back through this presenter's handler, which sorts the devices by
 * descending time and passes both lists to the view. Choosing a device either opens the device's
 * own panel through a panel-caller service, when the model supplies a panel UI id, or opens the
 * action list screen, copying extras from the current intent. The instance is registered on the
 * SDK event bus when built and unregistered in onDestroy. A page-close event finishes the hosting
 * activity, and condition-related screens are handed to a scene condition service looked up at
 * construction.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.ActionCreateListActivity;
import com.tuya.smart.scene.action.model.DeviceChooseModel;
import com.tuya.smart.scene.action.model.IDeviceChooseModel;
import com.tuya.smart.scene.action.view.IDeviceChooseView;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuya.smart.scene.base.event.SceneFaceConditionsSendEvent;
import com.tuya.smart.scene.base.event.ScenePageCloseEvent;
import com.tuya.smart.scene.base.event.model.SceneFaceConditionsSendModel;
import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DeviceChoosePresenter extends BasePresenter implements SceneFaceConditionsSendEvent, ScenePageCloseEvent {

    private IDeviceChooseModel mModel;
    private Activity mContext;
    private String mSceneId;
    private IDeviceChooseView mView;
    private boolean isRnZigbee;//是否zigbee框架的逻辑
    /**
     * Read from the launching intent and only passed on to the action list screen.
     */
    private boolean isAllDevices;
    private AbsSceneConditionService mSceneConditionService;

    /**
     * Message codes handled in handleMessage: success carries a Result whose object is a map with
     * "rooms" and "devices", failure a Result with an error code and message.
     */
    public static final int WHAT_DEV_LIST_SUC = 0;
    public static final int WHAT_DEV_LIST_FAIL = 1;


    public DeviceChoosePresenter(Context context, IDeviceChooseView view) {
        // The context is cast to Activity, so callers must pass an Activity; the model gets
        // mHandler so its replies arrive in handleMessage.
        mContext = (Activity) context;
        mModel = new DeviceChooseModel(context, mHandler);
        mSceneId = mContext.getIntent().getStringExtra("extra_scene_id");
        isRnZigbee = mContext.getIntent().getBooleanExtra("isRNZigbee", false);
        isAllDevices = mContext.getIntent().getBooleanExtra("create_scene_is_all_devices", false);
        mView = view;
        // Balanced by the unregister in onDestroy; events then reach the onEvent methods below.
        TuyaSdk.getEventBus().register(this);
        mSceneConditionService = (AbsSceneConditionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneConditionService.class.getName());
    }

    public void getDevList(int sceneType) {
        // Returns nothing itself; the outcome arrives later as a WHAT_DEV_LIST_SUC or
        // WHAT_DEV_LIST_FAIL message.
        mModel.getDevList(sceneType);
    }

    public void getZigbeeDevList(String zigbeeId) {
        mModel.getZigbeeDevList(zigbeeId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_DEV_LIST_SUC: {
                Result result = (Result) msg.obj;
                Map map = (Map) result.getObj();
                final List list = (List) map.get("rooms");
                final List<SceneDeviceBean> devicesList = (List<SceneDeviceBean>) map.get("devices");
                // Sorts in place, newest time first: devices with times 5 and 9 come out as 9,
                // then 5. A "devices" entry must be present in the map.
                Collections.sort(devicesList, new Comparator<SceneDeviceBean>() {
                    @Override
                    public int compare(SceneDeviceBean lhs, SceneDeviceBean rhs) {
                        return Long.compare(rhs.getTime(), lhs.getTime());
                    }
                });
                mView.updateData(list, devicesList);
            }
            break;
            case WHAT_DEV_LIST_FAIL:
                Result errorResult = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, errorResult.getErrorCode(), errorResult.getError());
                break;
        }
        // Every message, handled here or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    public void gotoActionActivity(String lightGroupName, final String devId, String roomName, final boolean isGroup, final long groupId) {

        final Map dpStateMapList = (Map) mContext.getIntent().getSerializableExtra("taskDevDp");

        final DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            // An offline Zigbee sub-device chosen outside a group only shows a toast; a device
            // unknown to the SDK does nothing at all.
            if (deviceBean.isZigBeeSubDev() && !deviceBean.getIsOnline() && !isGroup) {//不是分组，是zigbee子设备，不是找指令列表
                ToastUtil.shortToast(mContext, R.string.scene_zigbee_offline);
                return;
            } else {
                String uiId = mModel.getPanelUiid(devId);
                // No panel UI id means no panel to open, so the generic action list screen is
                // used.
                if (TextUtils.isEmpty(uiId)) {
                    openActionCreateListActivity(lightGroupName, devId, roomName, isGroup, groupId);
                } else {
                    try {
                        AbsPanelCallerService absPanelCallerService = (AbsPanelCallerService) MicroServiceManager.getInstance().findServiceByInterface(AbsPanelCallerService.class.getName());
                        // The UI id is stored for this device before the panel is opened.
                        SceneDataModelManager.getInstance().saveSceneDevUiid(devId, uiId);
                        //opensdk 面板
                        if (!TextUtils.isEmpty(uiId)) {
                            try {
                                // The UI id is JSON; its "id" and "android_online" values are
                                // joined with an underscore, e.g. "a" and "1" give "a_1". A parse
                                // failure is only logged, and the panel still opens with the
                                // device's earlier UI value.
                                JSONObject jsonObject = JSONObject.parseObject(uiId);
                                String id = (String) jsonObject.get("id");
                                String pv = (String) jsonObject.get("android_online");
                                deviceBean.getProductBean().getUiInfo().setUi(id + "_" + pv);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Without a panel-caller service the action list screen is the fallback.
                        if (absPanelCallerService != null) {
                            absPanelCallerService.goPanel(mContext, deviceBean);
                        } else {
                            openActionCreateListActivity(lightGroupName, devId, roomName, isGroup, groupId);
                        }
                    } catch (Error e) {
                        // Only Errors are caught here, not Exceptions, and they lead to the same
                        // fallback screen.
                        openActionCreateListActivity(lightGroupName, devId, roomName, isGroup, groupId);
                    }
                }
            }
        }
    }

    private void openActionCreateListActivity(String lightGroupName, final String devId, String roomName, final boolean isGroup, final long groupId) {
        // The device is looked up again, so an unknown id opens nothing.
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            return;
        }
        Intent intent = new Intent(mContext, ActionCreateListActivity.class);
        final Map dpStateMapList = (Map) mContext.getIntent().getSerializableExtra("taskDevDp");

        intent.putExtra("devId", devId);
        intent.putExtra("extra_room_name", roomName);
        intent.putExtra("extra_is_group", isGroup);
        intent.putExtra("extra_group_id", groupId);
        intent.putExtra("extra_group_name", lightGroupName);
        intent.putExtra("extra_scene_id", mSceneId);
        intent.putExtra("keyCallback", mContext.getIntent().getStringExtra("keyCallback"));
        intent.putExtra("createSceneSourceType", mContext.getIntent().getStringExtra("createSceneSourceType"));
        // Missing extras default to panel type 1 and boundedPanel false.
        intent.putExtra("panelType", mContext.getIntent().getIntExtra("panelType", 1));
        intent.putExtra("boundedPanel", mContext.getIntent().getBooleanExtra("boundedPanel", false));
        // Earlier chosen data points are forwarded only when taskDevDp exists and the flow is RN
        // Zigbee or the product capability equals 8192. Groups are keyed by the group id as text,
        // e.g. 42 becomes "42"; single devices are keyed by devId.
        if (dpStateMapList != null && (isRnZigbee || deviceBean.getProductBean().getCapability() == 8192)) {
            List dpState;
            if (isGroup) {
                dpState = (List) dpStateMapList.get(groupId + "");
            } else {
                dpState = (List) dpStateMapList.get(devId);
            }
            if (dpState != null) {
                intent.putExtra("extra_has_select_dps", (Serializable) dpState);
            }
        }
        intent.putExtra("isRNZigbee", isRnZigbee);
        intent.putExtra("create_scene_is_all_devices", isAllDevices);
        ActivityUtils.startActivity(mContext, intent, 0, false);
    }

    public void gotoConditionDevActionActivity(String devId, String pageType) {
        // The current scene id goes along so the condition screen works on the same scene.
        mSceneConditionService.openConditionDevActionActivity(mContext, devId, pageType, mSceneId);
    }

    public void gotoFaceDetectActivity(String panelId) {
        mSceneConditionService.openFaceDetectActivity(mContext, panelId, mSceneId);
    }

    /**
     * Face-condition events are received but ignored.
     */
    @Override
    public void onEvent(SceneFaceConditionsSendModel sendModel) {

    }


    @Override
    public void onEvent(ScenePageCloseModel sendModel) {
        // Any page-close event closes this screen.
        mContext.finish();
    }

    public void gotoDoorRecoginition(String panelId) {
        mSceneConditionService.openDoorRecoginitionActivity(mContext, panelId, mSceneId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model and activity references are cleared after the base cleanup; the bus
        // unregistration follows, after which no more events arrive.
        mModel = null;
        mContext = null;
        TuyaSdk.getEventBus().unregister(this);
    }

}
