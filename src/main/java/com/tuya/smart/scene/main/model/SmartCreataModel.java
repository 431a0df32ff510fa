/*
 * Loads all scene conditions for the current home, with Fahrenheit requested when TemperatureUtils
 * says so, and converts them into ConditionBeanWrapper items sent under code 5001, or reports
 * failure under code 5002.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartCreataModel extends BaseModel implements ISmartCreateModel {

    public SmartCreataModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void getConditionList() {
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneUtil.getHomeId(), TemperatureUtils.isFahrenheit(), "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> conditionListBeans) {
                // OperatorGenerateDataManager turns the SDK beans into wrappers; the list is cast
                // to ArrayList to fit that method's parameter.
                List<ConditionBeanWrapper> actionContionWrappList = OperatorGenerateDataManager.getActionContionWrappList((ArrayList) conditionListBeans);
                resultSuccess(5001, actionContionWrappList);
            }

            @Override
            public void onError(String s, String s1) {
                // Both SDK error strings are passed on unchanged under code 5002.
                resultError(5002, s, s1);
            }
        });
    }
}
