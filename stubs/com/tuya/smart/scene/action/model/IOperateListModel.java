// Stand-in for the vendor scene bundle's IOperateListModel (not served by any registry): the model interface its presenters call.
package com.tuya.smart.scene.action.model;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

public interface IOperateListModel {
    void getConditionList(SceneCondition condition);
    void getConditionList(SceneCondition condition, String devId);
    void requestActionListWithChooseData(String devId, SceneTask task);
    void requestActionListWithChooseDataByGroup(String groupId, SceneTask task);
}
