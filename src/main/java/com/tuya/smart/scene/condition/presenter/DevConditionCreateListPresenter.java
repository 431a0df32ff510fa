/*
 * Turns the user's current selections on a device's condition list into one device scene condition
 * for the scene being created. onTaskClick takes the gathered data from getConditionData, builds
 * the condition for the device in mDevId, and stores it in the shared scene data model with index
 * -1. It then sends the update event with the same index. initList asks the model to load the
 * device's condition entries.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.scene.action.view.IFuncListView;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DevConditionCreateListPresenter extends DevConditionListPresenter {
    public DevConditionCreateListPresenter(Activity context, IFuncListView iFuncListView) {
        super(context, iFuncListView);
    }

    @Override
    protected void onTaskClick() {
        SceneConditionTemp conditionData = getConditionData();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(mDevId);
        // The enum rule gets the comma-joined dp ids and an empty value. The comparison itself is
        // carried by the expression list set two lines below.
        SceneCondition sceneCondition = SceneCondition.createDevCondition(deviceBean, conditionData.getEntitySubIds(), EnumRule.newInstance(conditionData.getEntitySubIds(), ""));
        sceneCondition.setIconUrl(deviceBean.getIconUrl());
        sceneCondition.setExpr(conditionData.getExpr());
        sceneCondition.setEntityType(conditionData.getEntityType());
        if (conditionData.getExtraInfo() != null) {
            sceneCondition.setExtraInfo(conditionData.getExtraInfo());
        }
        if (conditionData.getCondType() != null) {
            sceneCondition.setCondType(conditionData.getCondType());
        }
        sceneCondition.setExprDisplay(conditionData.getSubTitleForTaskList());
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, sceneCondition, -1);
        SceneEventSender.updateSceneCondition(-1);
    }

    @Override
    public void initList() {
        mModel.getConditionActionList(mDevId);
    }
}
