/*
 * Finishes the device or group function-selection screen by turning the selected functions into
 * scene actions. It uses state inherited from ActListPresenter: the group flag and ids, the model,
 * the scene id and the edit slot. onTaskClick needs at least one selected task. With no callback
 * key, it writes the tasks into SceneDataModelManager. With a callback key, it serializes the
 * tasks to JSON, adds an icon URL to each, and passes them to the route service. Both paths then
 * return to the previous screen.
 */
package com.tuya.smart.scene.action.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.api.AbsSceneRouteService;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.toast.TYToast;
import com.tuya.smart.uispecs.component.toast.core.ToastIcon;

import java.util.List;

public class ActionCreateListPresenter extends ActListPresenter {
    public ActionCreateListPresenter(Activity activity, IFuncListView iFuncListView) {
        super(activity, iFuncListView);

    }

    @Override
    public void initList() {
        if (isGroup) {
            // A group id is numeric, so it is turned into a string to share the same model call as
            // a device id.
            mModel.requestActionList(String.valueOf(groupId), mSceneTask);
        } else {
            mModel.requestActionList(mDevId, mSceneTask);
        }
    }

    @Override
    public void onTaskClick() {
        List<SceneTask> taskList = getActionData();
        // With nothing selected, a toast is shown and nothing is saved or sent back.
        if (taskList.isEmpty()) {
            TYToast.showIcon(mContext, mContext.getString(R.string.ty_scene_please_select_function), ToastIcon.ATTENTION);
            return;
        }

        // The presence of a keyCallback extra decides the path: no key keeps the result inside the
        // scene module, and a key sends it through the route service.
        String key = mContext.getIntent().getStringExtra("keyCallback");
        if (TextUtils.isEmpty(key)) {
            internalCallback(taskList);
        } else {
            routeCallback(taskList);
        }

    }

    private void internalCallback(List<SceneTask> taskList) {
        for (SceneTask sceneTask : taskList) {
            // In edit mode, each task updates the slot given by mTempId; otherwise each task is
            // created as a new action. An update event follows every task, not just the last one.
            if (isEdit()) {
                SceneDataModelManager.getInstance().sceneTaskUpdate(mSceneId, sceneTask, mTempId);
            } else {
                SceneDataModelManager.getInstance().sceneTaskCreate(mSceneId, sceneTask);
            }

            SceneEventSender.updateSceneTask(-1);
        }
        backActivity();
    }

    private void routeCallback(List<SceneTask> taskList) {
        AbsSceneRouteService absSceneRouteService = MicroContext.findServiceByInterface(AbsSceneRouteService.class.getName());
        if (absSceneRouteService != null) {
            // If no route service is found, the tasks are dropped, but the screen still goes back.
            absSceneRouteService.callbackSuccess(mContext.getIntent(), getJSONTaskArrayWithDeviceInfo(taskList));
        }
        backActivity();
    }

    private String getJSONTaskArrayWithDeviceInfo(List<SceneTask> tasks) {
        // The tasks are converted to JSON and parsed back so each one becomes a mutable
        // JSONObject. This allows an iconUrl field, which SceneTask does not have, to be added
        // before sending.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(tasks));
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String entityId = jsonObject.getString("entityId");
            String actionExecutor = jsonObject.getString("actionExecutor");
            if (!TextUtils.isEmpty(entityId)) {
                // A task counts as a group task when its actionExecutor is deviceGroupDpIssue;
                // then its entityId must parse as a long.
                String deviceIconUrl = getDeviceIconUrl(entityId, TextUtils.equals("deviceGroupDpIssue", actionExecutor));
                jsonObject.put("iconUrl", deviceIconUrl);
            }
        }
        return jsonArray.toJSONString();
    }

    /**
     * For a group, tries the group's own icon, then the icon of its first device. For a device,
     * uses the device icon. Long.parseLong throws NumberFormatException for a non-numeric group
     * id.
     */
    private String getDeviceIconUrl(String id, boolean isGroup) {
        if (isGroup) {
            GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id));
            if (groupBean != null) {
                if (!TextUtils.isEmpty(groupBean.getIconUrl())) {
                    return groupBean.getIconUrl();
                }
                List<DeviceBean> list = groupBean.getDeviceBeans();
                if (list != null && list.size() > 0) {
                    DeviceBean deviceBean = list.get(0);
                    if (deviceBean != null) {
                        return deviceBean.getIconUrl();
                    }
                }
            }
        } else {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(id);
            if (deviceBean != null) {
                return deviceBean.getIconUrl();
            }
        }
        // When nothing is found, the result is an empty string, so iconUrl is still written, just
        // empty.
        return "";
    }
}
