/*
 * Abstract base that supplies a ConditionListModel and turns the user's choices in it into a
 * SceneConditionTemp. getConditionData scans every wrapper from the model and treats one with a
 * non-null chooseKey as chosen. Sunrise/sunset entries (entity type 16) get a map expression.
 * Others get a device-style expression, extra info and subtitle from OperatorGenerateDataManager.
 * Each chosen wrapper overwrites the locals, so when several have keys the last one in the list
 * wins. onDestroy tears the model down.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.base.manager.OperatorGenerateDataManager;
import com.tuya.smart.scene.condition.model.ConditionListModel;
import com.tuya.smart.scene.condition.model.IConditionListModel;
import com.tuya.smart.scene.condition.view.IConditionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConditionListPresenter extends DevConditionListPresenter {

    public ConditionListPresenter(Activity context, IConditionListView view) {
        super(context, view);

    }

    @Override
    protected IConditionListModel getModel() {
        // Assigns mModel as well as returning it. Subclasses cast mModel to ConditionListModel, so
        // the two must stay the same type.
        mModel = new ConditionListModel(mContext, mHandler);
        return mModel;
    }

    @Override
    protected DevConditionListPresenter.SceneConditionTemp getConditionData() {
        boolean unChanged = true;
        ConditionExtraInfoBean infoBean = new ConditionExtraInfoBean();
        List expr = new ArrayList();
        String subTitleForTaskList = "";
        String entitySubIds = null;
        String entityName = null;
        String entityId = "";
        String iconUrl = "";
        // These defaults are never returned on their own, because the method returns null unless
        // some wrapper has a key.
        int entityType = 3;
        List<ConditionBeanWrapper> conditionList = mModel.getConditionBeanList();
        for (ConditionBeanWrapper conditionBeanWrapper : conditionList) {
            Object chooseKey = conditionBeanWrapper.getChooseKey();
            if (chooseKey != null) {
                unChanged = false;
                entityType = conditionBeanWrapper.getEntityType();
                // This sub-id is kept only in the type 16 branch. The other branch overwrites it
                // with the wrapper's own sub-id.
                entitySubIds = "sunsetriseTimer";
                // entity type 16: sunrise/sunset timer condition
                if (16 == entityType) {
                    Map sunMap = new HashMap();
                    sunMap.put("cityId", conditionBeanWrapper.getEntityId());
                    // The map is keyed by the choice itself. A key k with 30 minutes gives
                    // {cityId: id, "k": 30, type: k}.
                    sunMap.put("" + chooseKey, conditionBeanWrapper.getMinutes());
                    sunMap.put("type", chooseKey);

                    // This branch adds to expr. The device branch replaces expr with a freshly
                    // generated list.
                    expr.add(sunMap);
                    subTitleForTaskList = conditionBeanWrapper.getName() + ":" + conditionBeanWrapper.getShowValue();
                    entityId = "sunsetriseTimer";
                    entityType = 16;
                } else {
                    // Percent flags are looked up by the wrapper id as a string in the parent's
                    // maps and passed on as they are, including null when the id is absent.
                    Boolean isPercent = mIsPercentMap.get(String.valueOf(conditionBeanWrapper.getId()));
                    Boolean isPercent1 = mIsPercent1Map.get(String.valueOf(conditionBeanWrapper.getId()));
                    entitySubIds = conditionBeanWrapper.getEntitySubId();
                    entityId = conditionBeanWrapper.getEntityId();
                    infoBean = OperatorGenerateDataManager.generateExtraInfoBean(conditionBeanWrapper, isPercent, isPercent1, chooseKey, entitySubIds);
                    subTitleForTaskList = conditionBeanWrapper.getName() + ":" + OperatorGenerateDataManager.getChooseValue(conditionBeanWrapper, isPercent, isPercent1);
                    expr = OperatorGenerateDataManager.generateDeviceConditionExpr(conditionBeanWrapper, chooseKey, "$", entitySubIds);
                    entityType = 3;
                }
                entityName = conditionBeanWrapper.getEntityName();
                iconUrl = conditionBeanWrapper.getIconUrl();
            }
        }

        // Null tells callers such as onTaskClick that nothing was chosen.
        if (unChanged) {
            return null;
        }

        SceneConditionTemp data = new SceneConditionTemp();
        data.setEntityType(entityType);
        data.setEntitySubIds(entitySubIds);
        data.setEntityId(entityId);
        data.setExtraInfo(infoBean);
        data.setSubTitleForTaskList(subTitleForTaskList);
        data.setExpr(expr);
        data.setEntityName(entityName);
        data.setIconUrl(iconUrl);
        return data;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ConditionListModel) mModel).onDestroy();
        mModel = null;
    }
}
