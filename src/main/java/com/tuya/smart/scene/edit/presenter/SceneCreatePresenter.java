/*
 * Builds a new scene from the model's conditions and tasks and the view's name and appearance, and
 * validates it before creating it. saveScene posts message 1107 with a coded Result when
 * conditions are empty (checked only inside SmartAddActivity), when actions are empty, or when the
 * action delays are invalid. It then enforces the automatic or manual scene count limit. When
 * isRnZigbee is set and some locally executable actions target Zigbee sub-devices, it caches the
 * scene and starts Zigbee validation. onEvent then creates the cached scene on event 20 or retries
 * on event 40. Otherwise the scene is created directly.
 */
package com.tuya.smart.scene.edit.presenter;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.ZigbeeValidateEvent;
import com.tuya.smart.scene.base.event.model.EventSceneZigbeeModel;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.edit.activity.SmartAddActivity;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.model.SceneCreateModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public class SceneCreatePresenter extends BaseScenePresenter implements ZigbeeValidateEvent {

    /**
     * Set only when Zigbee validation starts. If validation never began it stays null, so event 20
     * creates nothing.
     */
    private SmartSceneBean mCacheScene;

    public SceneCreatePresenter(Activity context, ISceneEditView view) {
        super(context, view);
    }

    @Override
    protected IBaseSceneModel getDataModel() {
        return new SceneCreateModel(mContext, mHandler);
    }

    @Override
    public boolean isMaunalCondition() {
        // Any one of the three flags makes the scene count as manual.
        return isMaunalCondition || isRnZigbee || isAllDevices;
    }

    @Override
    public void initView() {
        super.initView();
        // A new scene starts with an empty task list.
        mView.updateTaskList(new ArrayList<>());
    }

    @Override
    public void saveScene() {
        if (!checkSceneIsOk()) {
            return;
        }
        SmartSceneBean smartSceneBean = new SmartSceneBean();
        List<SceneCondition> sceneConditionList = mModel.getAllSceneConditionList();
        List<SceneTask> sceneActionList = mModel.getAllSceneTaskList();
        // Only this host requires conditions. Other hosts can save a scene with no conditions,
        // which then counts as manual below.
        if (mContext instanceof SmartAddActivity) {
            if (sceneConditionList == null || sceneConditionList.size() == 0) {
                // Every validation failure is posted as message 1107. The Result code tells the
                // cases apart: 100001 for no conditions, 100002 for no actions, 100003 for a
                // delay-logic error.
                Message msg = mHandler.obtainMessage(1107);
                Result result = new Result("100001", mContext.getString(R.string.conditions_not_empty));
                msg.obj = result;
                mHandler.sendMessage(msg);
                return;
            }
        }
        if (sceneActionList == null || sceneActionList.size() == 0) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100002", mContext.getString(R.string.actions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }

        String logicErrMsg = SceneUtil.delayLogic(sceneActionList);
        // Any non-empty string from delayLogic is treated as the error text shown to the user.
        if (!TextUtils.isEmpty(logicErrMsg)) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100003", logicErrMsg);
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }

        smartSceneBean.setPreConditions(mModel.getSceneBean().getPreConditions());
        smartSceneBean.setName(mView.getSceneName());
        smartSceneBean.setConditions(sceneConditionList);
        smartSceneBean.setActions(sceneActionList);
        smartSceneBean.setBackground(mView.getBgUrl());
        smartSceneBean.setCoverIcon(mView.getCoverIcon());
        smartSceneBean.setCoverColor(mView.getCoverColor());
        smartSceneBean.setTop(mView.getSwitchTop());
        //条件类型为0时按1处理
        smartSceneBean.setMatchType(mModel.getConditionType() == 0 ? 1 : mModel.getConditionType());
        //支持zigbee下发的子设备tasks
        List<SceneTask> tasks = new ArrayList<>();
        // Keeps tasks that are not server-only and whose entity resolves to a Zigbee sub-device.
        // Tasks whose device bean is missing are skipped.
        for (SceneTask task : smartSceneBean.getActions()) {
            if (!SceneUtil.isOnlyServerExecute(task.getActionExecutor())) {
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (bean != null && bean.isZigBeeSubDev()) {
                    tasks.add(task);
                }
            }
        }
        List<SceneCondition> conditions = smartSceneBean.getConditions();
        // A first condition of entity type 99, or no conditions at all, counts as manual. For
        // example, an empty list checks limit 0 and shows the manual limit view.
        if (conditions != null && !conditions.isEmpty() && conditions.get(0).getEntityType() != 99) {
            // 自控场景
            if (checkLimit(1)) {
                mView.showNumLimitView(false);
                return;
            }
        } else {
            // 手控场景
            if (checkLimit(0)) {
                mView.showNumLimitView(true);
                return;
            }
        }
        // The delete list is empty because a new scene has no earlier Zigbee tasks to remove.
        if (isRnZigbee && !tasks.isEmpty()) {
            mCacheScene = smartSceneBean;
            mView.showZigbeeValidateView();
            List<SceneTask> delTasks = new ArrayList<>();
            mModel.zigbeeValidate(tasks, delTasks);
        } else {
            mModel.createScene(smartSceneBean);
        }
    }

    @Override
    public void onEvent(EventSceneZigbeeModel event) {
        // Event 20 means validation finished, so the cached scene is created. Event 40 reopens the
        // validation view and retries, passing the event type to the model.
        if (event.getType() == 20) {
            if (mCacheScene != null) {
                mModel.createScene(mCacheScene);
            }
        } else if (event.getType() == 40) {
            mView.showZigbeeValidateView();
            mModel.zigbeeRetry(event.getType());
        }
    }
}
