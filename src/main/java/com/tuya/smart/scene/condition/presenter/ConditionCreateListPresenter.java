/*
 * Presents the list of non-device scene conditions and, on a task click, turns the one chosen
 * entry into a SceneCondition stored in the scene being edited. initList asks the model to load
 * the list. onTaskClick takes the choice collected by the inherited getConditionData and does
 * nothing when that returns null. Entries of entity type 16 are built field by field. All others
 * go through SceneCondition.createWeatherCondition with a city bean and an enum rule.
 */
package com.tuya.smart.scene.condition.presenter;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.EnumRule;
import com.tuya.smart.scene.base.event.SceneEventSender;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.condition.model.ConditionListModel;
import com.tuya.smart.scene.condition.view.IConditionListView;

import java.util.List;

public class ConditionCreateListPresenter extends ConditionListPresenter {

    public ConditionCreateListPresenter(Activity context, IConditionListView view) {
        super(context, view);
    }

    @Override
    public void initList() {
        ((ConditionListModel) mModel).getConditionList();
    }

    @Override
    protected void onTaskClick() {
        SceneCondition sceneCondition;
        DevConditionListPresenter.SceneConditionTemp conditionTemp = getConditionData();
        if (conditionTemp == null) {
            return;
        }
        PlaceFacadeBean bean = new PlaceFacadeBean();
        // entity type 16: sunrise/sunset timer condition, which has no numeric city id
        if (conditionTemp.getEntityType() != 16) {
            bean.setCityId(Long.parseLong(conditionTemp.getEntityId()));
        }
        bean.setCity(conditionTemp.getEntityName());

        if (conditionTemp.getEntityType() == 16) {
            sceneCondition = new SceneCondition();
            sceneCondition.setEntityName(bean.getCity());
            sceneCondition.setEntitySubIds(conditionTemp.getEntitySubIds());
            sceneCondition.setEntityId(conditionTemp.getEntityId());
            sceneCondition.setEntityType(conditionTemp.getEntityType());
        } else {
            // The enum rule's value is the third element of the first expression entry. An expr of
            // [[a, op, v]] gives String.valueOf(v), so this branch expects a list-shaped first
            // entry.
            sceneCondition = SceneCondition.createWeatherCondition(bean, conditionTemp.getEntitySubIds(),
                    EnumRule.newInstance(conditionTemp.getEntitySubIds(), String.valueOf(((List) conditionTemp.getExpr().get(0)).get(2))));
        }
        // The expression, icon, extra info and display text are set after construction, so the
        // stored condition carries exactly what getConditionData collected.
        sceneCondition.setExpr(conditionTemp.getExpr());
        sceneCondition.setIconUrl(conditionTemp.getIconUrl());
        sceneCondition.setExtraInfo(conditionTemp.getExtraInfo());
        sceneCondition.setExprDisplay(conditionTemp.getSubTitleForTaskList());
        // Index -1 is passed as the condition index. Unlike the other presenters here, this one
        // neither closes the previous screen nor finishes the activity.
        SceneDataModelManager.getInstance().sceneConditionUpdate(mSceneId, sceneCondition, -1);
        SceneEventSender.updateSceneCondition(-1);
    }
}
