// Stand-in for the vendor scene bundle's IBaseSceneModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.edit.model;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuyasmart.stencil.bean.ConditionReqBean;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IBaseSceneModel {
    void onDestroy();
    boolean isNeedShowUpdate();
    boolean isRecommended();
    void addPreConditions(List<PreCondition> preConditions);
    void updateAction();
    boolean isUpdateAction();
    List<SceneTask> getTaskMenuList();
    void deleteTask(SceneTask task, int index);
    String getSceneImage();
    void deleteScene();
    void deleteRecommendScene();
    String getSceneName();
    void createScene(SmartSceneBean bean);
    void saveRecommendScene(SmartSceneBean bean);
    void updateScene(SmartSceneBean bean);
    List<SceneTask> getAllSceneTaskList();
    void deleteCondition(SceneCondition condition, int index);
    void sceneHasEdit();
    List<PreCondition> getPreConditions();
    ArrayList<String> getDevIdByConditionReqBeans(List<ConditionReqBean> conditionReqBeans);
    ArrayList<String> getDevIdByTaskReqBeans(List<SceneTaskReqBean> sceneTaskReqBeans);
    List<SceneCondition> getAllSceneConditionList();
    List<SceneCondition> getAllFaceConditions(String filterId);
    SmartSceneBean getSceneBean();
    void updateCurrentSceneBean(SmartSceneBean bean);
    Map<String, SmartSceneBean> getSceneMap();
    List<SceneCondition> getConditionMenuList();
    boolean hasEdit();
    boolean getStickTop();
    void setStickTop(boolean isStickTop);
    int getConditionType();
    void setConditionType(int type);
    List<SceneTask> getOldSceneTaskList();
    void zigbeeValidate(List<SceneTask> addTasks, List<SceneTask> deleteTasks);
    void zigbeeAllDelete(List<SceneTask> allDeleteTask);
    void zigbeeRetry(int msgWhat);
    void getConditionList();
    void enableSmart(String id);
    void disableSmart(String id);
    void preloadSceneData(boolean createNew);
}
