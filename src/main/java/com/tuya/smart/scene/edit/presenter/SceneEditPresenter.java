/*
 * Saves a scene being edited. It creates the scene when the current edit bean has no id and
 * updates it otherwise. Both paths post message 1107 for missing conditions, missing actions or a
 * delay-logic error. editScene checks whether the change touches Zigbee sub-devices. That applies
 * to a non-local-linkage manual scene with a Zigbee task in the new or old action list, a bound
 * panel or known gateway, and changed actions. In that case it diffs old against new locally
 * executable tasks into delete and add lists and validates them before saving. onEvent continues
 * after validation: event 30 saves the cached scene or closes the screen, 40 and 60 retry, 50
 * deletes the scene.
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
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.scene.edit.model.SceneEditModel;
import com.tuya.smart.scene.edit.view.ISceneEditView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneEditPresenter extends BaseScenePresenter implements ZigbeeValidateEvent {

    /**
     * Rebuilt on each Zigbee diff in editScene and kept as fields while validation runs.
     */
    private List<SceneTask> mAddTask = new ArrayList<>();
    private List<SceneTask> mDeleteTask = new ArrayList<>();
    /**
     * Set only on the Zigbee paths. On event 30 a null value makes the screen close instead of
     * saving.
     */
    private SmartSceneBean mCacheScene;

    public SceneEditPresenter(Activity context, ISceneEditView view) {
        super(context, view);
        // Computed once at construction: the scene is manual when the edit bean's conditions are
        // null or empty.
        isMaunalCondition = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().conditions == null
                || SceneDataModelManager.getInstance().getCurEditSmartSceneBean().conditions.isEmpty();
    }

    @Override
    protected IBaseSceneModel getDataModel() {
        return new SceneEditModel(mContext, mHandler);
    }

    @Override
    public boolean isMaunalCondition() {
        // Unlike the create presenter, isAllDevices is not considered here.
        return isMaunalCondition || isRnZigbee;
    }

    @Override
    public void initView() {
        mView.isRecommend(mModel.isRecommended());
        super.initView();
        boolean isSmartCreate = mContext.getIntent().getBooleanExtra("extra_isSmartCreate", false);
        // For a smart-created scene that is not recommended and has at least one condition and one
        // action, the name is generated from the first condition and first action. If either list
        // is empty, no name is shown. Every other case uses the model's saved name.
        if (isSmartCreate && !mModel.isRecommended()) {
            SmartSceneBean smartSceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
            if (smartSceneBean.getConditions() != null && smartSceneBean.getConditions().size() > 0
                    && smartSceneBean.getActions() != null && !smartSceneBean.getActions().isEmpty()) {
                mView.showSceneName(SceneUtil.titleGeneral(mContext, smartSceneBean.getConditions().get(0),
                        smartSceneBean.getActions().get(0)));
            }
        } else {
            mView.showSceneName(mModel.getSceneName());
        }
        // Smart-created scenes are always shown as pinned to the top.
        mView.isTop(isSmartCreate || mModel.getStickTop());
        mView.updateTaskList(mModel.getTaskMenuList());
        mView.updateConditionList(mModel.getConditionMenuList());
        mView.updateConditionType(mModel.getConditionType());
        mView.needShowUpdateTips(mModel.isNeedShowUpdate());
        mView.updateEffectivePeriod();
    }

    @Override
    public void saveScene() {
        if (checkSceneIsOk()) {
            // A null or empty id means the edited scene has never been saved, so it is created
            // rather than updated.
            if (TextUtils.isEmpty(SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getId())) {
                createScene();
            } else {
                editScene();
            }
        }
    }

    /**
     * Mirrors the create presenter's save. It always requires conditions, saves the scene
     * disabled, and applies no count-limit check.
     */
    private void createScene() {
        SmartSceneBean smartSceneBean = new SmartSceneBean();
        List<SceneCondition> sceneConditionList = mModel.getAllSceneConditionList();
        List<SceneTask> sceneActionList = mModel.getAllSceneTaskList();
        if (sceneConditionList == null || sceneConditionList.size() == 0) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100001", mContext.getString(R.string.conditions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }
        if (sceneActionList == null || sceneActionList.size() == 0) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100002", mContext.getString(R.string.actions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }

        String logicErrMsg = SceneUtil.delayLogic(sceneActionList);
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
        smartSceneBean.setEnabled(false);
        //条件类型为0时按1处理
        smartSceneBean.setMatchType(mModel.getConditionType() == 0 ? 1 : mModel.getConditionType());

        //支持zigbee下发的子设备tasks
        List<SceneTask> tasks = new ArrayList<>();
        // Collects tasks for Zigbee validation the same way as on creation: not server-only, and
        // the device resolves to a Zigbee sub-device.
        for (SceneTask task : smartSceneBean.getActions()) {
            if (!SceneUtil.isOnlyServerExecute(task.getActionExecutor())) {
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (bean != null && bean.isZigBeeSubDev()) {
                    tasks.add(task);
                }
            }
        }
        if (isRnZigbee && !tasks.isEmpty()) {
            mCacheScene = smartSceneBean;
            mView.showZigbeeValidateView();
            // The delete list is empty because a scene without an id has nothing to remove.
            List<SceneTask> delTasks = new ArrayList<>();
            mModel.zigbeeValidate(tasks, delTasks);
        } else {
            mModel.createScene(smartSceneBean);
        }
    }

    private void editScene() {
        SmartSceneBean smartSceneBean = new SmartSceneBean();
        smartSceneBean.setName(mView.getSceneName());
        List<SceneCondition> sceneConditionList = mModel.getAllSceneConditionList();
        if (sceneConditionList == null || sceneConditionList.isEmpty()) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100001", mContext.getString(R.string.conditions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }
        List<SceneTask> sceneTaskList = mModel.getAllSceneTaskList();
        // The saved action list feeds both the Zigbee detection and the diff below.
        List<SceneTask> oldTaskList = mModel.getOldSceneTaskList();
        if (sceneTaskList == null || sceneTaskList.isEmpty()) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100002", mContext.getString(R.string.actions_not_empty));
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }

        String logicErrMsg = SceneUtil.delayLogic(sceneTaskList);
        if (!TextUtils.isEmpty(logicErrMsg)) {
            Message msg = mHandler.obtainMessage(1107);
            Result result = new Result("100003", logicErrMsg);
            msg.obj = result;
            mHandler.sendMessage(msg);
            return;
        }

        boolean isHasZigbeeTask = false;
        // Zigbee detection applies only to non-local-linkage scenes whose saved conditions are
        // empty or a single type-99 condition. Any other shape leaves the flag false, so the save
        // goes straight to updateScene or saveRecommendScene.
        if (!mModel.getSceneBean().isLocalLinkage() && (mModel.getSceneBean().getConditions() == null
                || mModel.getSceneBean().getConditions().isEmpty()
                || (mModel.getSceneBean().getConditions().size() == 1 && mModel.getSceneBean().getConditions().get(0).getEntityType() == 99))) {
            for (SceneTask task : sceneTaskList) {
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (bean != null && bean.isZigBeeSubDev()) {
                    isHasZigbeeTask = true;
                    break;
                }
            }
            // The old list is checked too. Removing the last Zigbee task therefore still triggers
            // a diff that deletes the old ones.
            if (!isHasZigbeeTask) {
                for (SceneTask task : oldTaskList) {
                    DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                    if (bean != null && bean.isZigBeeSubDev()) {
                        isHasZigbeeTask = true;
                        break;
                    }
                }
            }
        }
        smartSceneBean.setPreConditions(mModel.getSceneBean().getPreConditions());
        smartSceneBean.setBoundForPanel(mModel.getSceneBean().isBoundForPanel());
        smartSceneBean.setConditions(sceneConditionList);
        smartSceneBean.setActions(sceneTaskList);
        smartSceneBean.setBackground(mView.getBgUrl());
        // A null cover color or icon from the view falls back to the saved scene's value.
        smartSceneBean.setCoverColor(mView.getCoverColor() != null ? mView.getCoverColor() : mModel.getSceneBean().getCoverColor());
        smartSceneBean.setCoverIcon(mView.getCoverIcon() != null ? mView.getCoverIcon() : mModel.getSceneBean().getCoverIcon());
        // The pin-to-top state comes from the model here, not from the view switch used when
        // creating.
        smartSceneBean.setTop(mModel.getStickTop());
        smartSceneBean.setId(mModel.getSceneBean().getId());//修改时需要加上
        //条件类型为0时按1处理
        smartSceneBean.setMatchType(mModel.getConditionType() == 0 ? 1 : mModel.getConditionType());
        smartSceneBean.setNewLocalScene(mModel.getSceneBean().isNewLocalScene());
        smartSceneBean.setLocalLinkage(mModel.getSceneBean().isLocalLinkage());
        smartSceneBean.setEnabled(mModel.getSceneBean().isEnabled());
        //判断网关状态
        boolean isZigbeeOnline = false;
        // Gateway availability is inferred from a panel binding or a stored gateway bean for the
        // scene, not from a live status check.
        if (isBoundedPanel() || SceneDataModelManager.getInstance().hasGwIdBeanForCurrentEditScene()) {
            isZigbeeOnline = true;
        }
        if (isHasZigbeeTask && isZigbeeOnline && mModel.isUpdateAction()) {
            List<String> entityIds = new ArrayList<>();
            List<String> removeEntityIds = new ArrayList<>();
            mDeleteTask.clear();
            mAddTask.clear();
            // 支持指令下发的子设备tasks
            List<SceneTask> lastActions = SceneUtil.getTasksWithoutOnlyServerExecute(oldTaskList);
            List<SceneTask> currentActions = SceneUtil.getTasksWithoutOnlyServerExecute(sceneTaskList);
            // An old online Zigbee task is deleted unless a current task on the same device has an
            // equal-sized property map with every key matching in value.
            for (int i = 0; i < lastActions.size(); i++) {
                SceneTask task = lastActions.get(i);
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                // Offline or non-Zigbee old tasks are never deleted. For example, old {1:true}
                // against current {1:false} on device D deletes D's old task and records D in
                // removeEntityIds.
                if (bean != null && bean.getIsOnline() && bean.isZigBeeSubDev()) {
                    boolean delete = true;
                    for (SceneTask tmp : currentActions) {
                        if (TextUtils.equals(tmp.getEntityId(), task.getEntityId())) {
                            Map<String, Object> lastExecutorProperty = task.getExecutorProperty();
                            Map<String, Object> curExecutorProperty = tmp.getExecutorProperty();
                            // A size mismatch rules out this candidate, and the loop tries the
                            // next current task on the same device.
                            if (lastExecutorProperty.size() != curExecutorProperty.size()) {
                                continue;
                            }
                            boolean isEquals = true;
                            for (Map.Entry<String, Object> entry : lastExecutorProperty.entrySet()) {
                                String key = entry.getKey();
                                if (!curExecutorProperty.containsKey(key)) {
                                    isEquals = false;
                                    continue;
                                }
                                // Every entry must be equal to keep the old task.
                                if (!entry.getValue().equals(curExecutorProperty.get(key))) {
                                    isEquals = false;
                                }
                            }
                            if (!isEquals) {
                                continue;
                            }
                            delete = false;
                        }
                    }
                    if (delete) {
                        mDeleteTask.add(task);
                        removeEntityIds.add(task.getEntityId());
                    }
                }
            }
            // A current online Zigbee task is added unless its device was not deleted and some old
            // task on it has every old key equal in the current map. This check ignores extra
            // current keys, but such a task fails the size test above, so its device is deleted
            // and re-added.
            for (int i = 0; i < currentActions.size(); i++) {
                SceneTask task = currentActions.get(i);
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (bean != null && bean.getIsOnline() && bean.isZigBeeSubDev()) {
                    boolean add = true;
                    // Any device whose old task was deleted always has its current task re-sent.
                    if (!removeEntityIds.contains(task.getEntityId())) {
                        for (SceneTask tmp : lastActions) {
                            if (tmp.getEntityId().equals(task.getEntityId())) {
                                boolean isEquals = true;
                                for (Map.Entry<String, Object> entry : tmp.getExecutorProperty().entrySet()) {
                                    Object curVal = task.getExecutorProperty().get(entry.getKey());
                                    if (curVal == null || !curVal.equals(entry.getValue())) {
                                        isEquals = false;
                                    }
                                }
                                if (isEquals) {
                                    add = false;
                                }
                            }
                        }
                    }
                    if (add) {
                        mAddTask.add(task);
                        entityIds.add(task.getEntityId());
                    }
                }
            }
            // Adds every remaining current task on a device that already has one added task, so
            // the device's tasks are sent together. For example, D with tasks A (changed) and B
            // (unchanged) sends both.
            for (SceneTask task : currentActions) {
                if (entityIds.contains(task.getEntityId()) && !mAddTask.contains(task)) {
                    mAddTask.add(task);
                }
            }

            // Cached even when nothing differs, so a later event 30 can still save it.
            mCacheScene = smartSceneBean;
            // With no Zigbee-side changes, the scene is updated directly without validation.
            if (mAddTask.isEmpty() && mDeleteTask.isEmpty()) {
                mModel.updateScene(smartSceneBean);
            } else {
                mView.showZigbeeValidateView();
                mModel.zigbeeValidate(mAddTask, mDeleteTask);
            }
        } else {
            // Recommended scenes are saved through a separate model call rather than updated.
            if (mModel.getSceneBean().isRecommended()) {
                mModel.saveRecommendScene(smartSceneBean);
            } else {
                mModel.updateScene(smartSceneBean);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onEvent(EventSceneZigbeeModel event) {
        // Event 30 means validation finished. With no cached scene, or a cached scene with no
        // actions, the screen closes after 100 ms. Otherwise the scene is created when it has no
        // id and updated when it has one.
        if (event.getType() == 30) {
            if (mCacheScene == null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.finishActivity();
                    }
                }, 100);
                return;
            }
            if (!mCacheScene.getActions().isEmpty()) {
                if (TextUtils.isEmpty(mCacheScene.getId())) {
                    mModel.createScene(mCacheScene);
                } else {
                    mModel.updateScene(mCacheScene);
                }
            } else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.finishActivity();
                    }
                }, 100);
            }
        } else if (event.getType() == 40 ||
                event.getType() == 60) {
            mView.showZigbeeValidateView();
            mModel.zigbeeRetry(event.getType());
        } else if (event.getType() == 50) {
            // Event 50 deletes the edited scene.
            mModel.deleteScene();
        }
    }
}
