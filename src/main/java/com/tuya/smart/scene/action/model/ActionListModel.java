/*
 * Loads the functions a device or group can perform in a scene and keeps them for the presenter.
 * requestActionList calls the group or device endpoint, chosen by the isGroup flag set at
 * construction. It rebuilds mDataList from the result through OperatorGenerateDataManager and
 * posts 1201 to the handler; failures go to resultError with 1202. The getters and
 * updateActionWrapper read or change that cached list, so they see an empty list until a request
 * has succeeded.
 */
package com.tuya.smart.scene.action.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;

import java.util.ArrayList;
import java.util.List;

public class ActionListModel extends BaseModel implements IActionListModel {

    public final static String LIGHT_BRIGHT = "bright";
    public final static String LIGHT_TEMP = "light_temp";
    public final static String LIGHT_COLOR_OLD = "color1";
    public final static String LIGHT_COLOR_NEW = "color2";

    public final static int FUNCTION_TYPE_COMMON = 0;
    public final static int FUNCTION_TYPE_LIGHT = 1;

    private final SceneBusiness mBusiness;
    private List<FunctionListBeanWrapper> mDataList;

    private boolean isGroup;

    /**
     * isGroup cannot change later, so one instance serves either groups or devices.
     */
    public ActionListModel(Context context, SafeHandler handler, boolean isGroup) {
        super(context, handler);
        mBusiness = new SceneBusiness();
        mDataList = new ArrayList<>();
        this.isGroup = isGroup;
    }

    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
    }

    @Override
    public void requestActionList(String devId, final SceneTask sceneTask) {

        // An empty id returns without any handler message, so a caller waiting for 1201 or 1202
        // gets neither.
        if (TextUtils.isEmpty(devId))
            return;

        if (isGroup) {
            TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionListByGoup(devId, new ITuyaResultCallback
                    <List<FunctionListBean>>() {
                @Override
                public void onSuccess(List<FunctionListBean> result) {

                    // Cleared inside the callback, so the previous list stays readable until the
                    // new one arrives.
                    mDataList.clear();

                    List<SceneTask> sceneTasks = new ArrayList<>();
                    // A given task is wrapped in a one-element list for the overload that also
                    // takes tasks; without one, the plain conversion is used.
                    if (sceneTask != null) {
                        sceneTasks.add(sceneTask);
                        mDataList.addAll(OperatorGenerateDataManager.changeFunctionBean(result,sceneTasks));
                    } else {
                        mDataList.addAll(OperatorGenerateDataManager.changeFunctionBean(result));
                    }

                    // request data succeeded
                    mHandler.sendEmptyMessage(1201);

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    // request data failed
                    resultError(1202, errorCode, errorMessage);
                }
            });
        } else {
            // Same flow as the group branch, using the device endpoint.
            TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionList(devId, new ITuyaResultCallback<List<FunctionListBean>>() {
                @Override
                public void onSuccess(List<FunctionListBean> result) {
                    mDataList.clear();

                    List<SceneTask> sceneTasks = new ArrayList<>();
                    if (sceneTask != null) {
                        sceneTasks.add(sceneTask);
                        mDataList.addAll(OperatorGenerateDataManager.changeFunctionBean(result,sceneTasks));
                    } else {
                        mDataList.addAll(OperatorGenerateDataManager.changeFunctionBean(result));
                    }

                    mHandler.sendEmptyMessage(1201);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1202, errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public List<ActionBeanWrapper> getActionList() {
        // Returns a fresh list, so callers can add or remove entries without touching mDataList,
        // though the wrapper objects are shared.
        List<ActionBeanWrapper> result = new ArrayList<>();
        result.addAll(mDataList);
        return result;
    }

    @Override
    public List<ActionBeanWrapper> getActionBeanWrapper(int devType) {
        List<ActionBeanWrapper> actions = new ArrayList<>();

        // Keeps every wrapper whose id equals devType; all entries with that id are returned.
        for (ActionBeanWrapper actionBeanWrapper : mDataList) {
            if (devType==actionBeanWrapper.getId()) {
                actions.add(actionBeanWrapper);
            }
        }
        return actions;
    }

    @Override
    public boolean updateActionWrapper(ActionBeanWrapper actionBeanWrapper) {

        // Only the first wrapper with a matching id gets the new chooseKey. False means no id
        // matched and nothing changed.
        for (ActionBeanWrapper wrapper : mDataList) {
            if (actionBeanWrapper.getId()==wrapper.getId()) {
                wrapper.setChooseKey(actionBeanWrapper.getChooseKey());
                return true;
            }
        }
        return false;
    }
}
