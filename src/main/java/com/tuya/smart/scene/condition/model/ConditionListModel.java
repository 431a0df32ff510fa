/*
 * Loads every condition type for the current home through the scene manager, drops entries of
 * entity type 9 or 11, wraps the rest, and appends them to the list inherited from
 * DevConditionListModel. Success or failure is then posted to the handler.
 */
package com.tuya.smart.scene.condition.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class ConditionListModel extends DevConditionListModel implements IConditionListModel {

    public ConditionListModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    public void getConditionList() {
        // Passes the app's temperature unit so the condition list comes back in the unit the user
        // sees.
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneUtil.getHomeId(), TemperatureUtils.isFahrenheit(), "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> result) {
                // entity types 9 and 11 are left out of the list
                List<ConditionListBean> liveList = new ArrayList<>();
                for (ConditionListBean conditionListBean : result) {
                    if (conditionListBean.getEntityType() == 9 || conditionListBean.getEntityType() == 11) {
                        liveList.add(conditionListBean);
                    }
                }
                // Removed in a second pass after the loop, because removing from the list while
                // iterating it with for-each would throw ConcurrentModificationException.
                result.removeAll(liveList);
                List<ConditionBeanWrapper> actionContionWrappList = OperatorGenerateDataManager.getActionContionWrappList((ArrayList<ConditionListBean>) result);
                // Appends without clearing, unlike getConditionActionList, so each call adds to
                // whatever the list already holds.
                mDataList.addAll( actionContionWrappList);
                // The unqualified code resolves to the inherited DevConditionListModel value 2,
                // not the Constants value.
                resultSuccess(WHAT_GET_CONDITION_ACTION_LIST_SUCCESS, null);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_CONDITION_ACTION_LIST_FAILURE, errorCode, errorMessage);
            }
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
