/*
 * Serves as the single entry point the scene screens use for scene data, forwarding each call to a
 * specialised manager. Condition edits go to SceneConditionManager, task edits to SceneTaskManager
 * and preconditions to ScenePreConditionManager. Cached lists, maps, appearance data and data
 * requests go to SceneCacheDataManager. The scene being edited is held by the cache manager, and
 * the condition and precondition managers read it back through getCurEditSmartSceneBean here.
 * setCurEditSmartSceneBean must therefore run before their edit methods change anything, and most
 * methods here add no logic of their own.
 */
package com.tuya.smart.scene.base.manager;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;
import java.util.Map;

public class SceneDataModelManager {

    private static class SingleInstance {
        private static final SceneDataModelManager INSTANCE = new SceneDataModelManager();
    }

    public static SceneDataModelManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * A position of -1 or below means a new condition and goes to create, which appends it; any
     * other position replaces the entry there.
     */
    public void sceneConditionUpdate(String sceneId, SceneCondition condition, int position) {
        if (position > -1) {
            SceneConditionManager.getInstance().sceneConditionUpdate(sceneId, condition, position);
        } else {
            SceneConditionManager.getInstance().sceneConditionCreate(sceneId, condition);
        }
    }

    /**
     * The int argument is forwarded as the list position to delete.
     */
    public void sceneCondtionDelete(String conditionId, int entityId) {
        SceneConditionManager.getInstance().sceneConditionDelete(conditionId, entityId);
    }

    public void multiConditionUpdate(String sceneId, List<SceneCondition> conditions, int requestCode) {
        SceneConditionManager.getInstance().multiConditionUpdate(sceneId, conditions, requestCode);
    }

    public void multiConditionDelete(String sceneId, String entityId) {
        SceneConditionManager.getInstance().sceneMultiConditionDelete(sceneId, entityId);
    }

    public Map<String, SceneIdBean> getCurrentGwIdBean() {
        return SceneCacheDataManager.getInstance().getCurrentGwIdBean();
    }

    /**
     * True only when the cache manager returns a gateway id map that is both non-null and
     * non-empty.
     */
    public boolean hasGwIdBeanForCurrentEditScene() {
        Map<String, SceneIdBean> map = getCurrentGwIdBean();
        return map != null && !map.isEmpty();
    }

    public void sceneTaskUpdate(String id, SceneTask model, int position) {
        SceneTaskManager.getInstance().sceneTaskUpdate(id, model, position);
    }

    public void sceneTaskCreate(String id, SceneTask model) {
        SceneTaskManager.getInstance().sceneTaskCreate(id, model);
    }

    public void sceneTaskDelete(String id, int position) {
        SceneTaskManager.getInstance().sceneTaskDelete(id, position);
    }

    public void multiTaskUpdate(String id, List<SceneTask> sceneTasks, int type) {
        SceneTaskManager.getInstance().multiTaskUpdate(id, sceneTasks, type);
    }

    public void scenePreConditionUpdate(String id, PreCondition preCondition) {
        ScenePreConditionManager.getInstance().scenePreConditionUpdate(id, preCondition);
    }

    public List<PreCondition> scenePreCondtionCreate(String id) {
        return ScenePreConditionManager.getInstance().scenePreCondtionCreate(id);
    }

    public List<SmartSceneBean> getManualSceneBeans() {
        return SceneCacheDataManager.getInstance().getManualSceneBeans();
    }

    public List<SmartSceneBean> getRecommendSmartScenes() {
        return SceneCacheDataManager.getInstance().getRecommendSmartScenes();
    }

    public List<SmartSceneBean> getRecommendManualScenes() {
        return SceneCacheDataManager.getInstance().getRecommendManualScenes();
    }

    public List<SmartSceneBean> getSmartSceneBeans() {
        return SceneCacheDataManager.getInstance().getSmartSceneBeans();
    }

    public Map<String, SmartSceneBean> getSceneBeanMap() {
        return SceneCacheDataManager.getInstance().getSceneBeanMap();
    }

    public void clearSceneMap() {
        SceneCacheDataManager.getInstance().clearMap();
    }

    /**
     * Looks the scene up by id in the cache manager's shared scene map.
     */
    public SmartSceneBean getSmartSceneBeanBySceneId(String sceneId) {
        return SceneCacheDataManager.getInstance().getSceneBeanMap().get(sceneId);
    }

    public void removeScene(String sceneId) {
        SceneCacheDataManager.getInstance().removeScene(sceneId);
    }

    /**
     * Stores the bean in that shared map under its own id, replacing any entry with the same id.
     */
    public void updateSceneBeanMap(SmartSceneBean smartSceneBean) {
        SceneCacheDataManager.getInstance().getSceneBeanMap().put(smartSceneBean.getId(), smartSceneBean);
    }

    public SmartSceneBean getCurEditSmartSceneBean() {
        return SceneCacheDataManager.getInstance().getCurEditSmartSceneBean();
    }

    /**
     * This is the edit state that the condition and precondition managers check against the scene
     * id they are given.
     */
    public void setCurEditSmartSceneBean(SmartSceneBean curEditSmartSceneBean) {
        SceneCacheDataManager.getInstance().setCurEditSmartSceneBean(curEditSmartSceneBean);
    }

    public void updateSceneList(List<SceneBean> sceneList) {
        SceneCacheDataManager.getInstance().updateSceneList(sceneList);
    }

    /**
     * Results come back through the listener types declared in SceneCacheDataManager.
     */
    public void getSceneList(SceneCacheDataManager.SceneDataRequestListener sceneDataRequestListener) {
        SceneCacheDataManager.getInstance().getSceneList(sceneDataRequestListener);
    }

    public void getSceneDetail(String sceneId, SceneCacheDataManager.SceneDataDetailRequestListener requestListener) {
        SceneCacheDataManager.getInstance().getSceneDetail(sceneId, requestListener);
    }

    public void getRecommedSceneList(SceneCacheDataManager.SceneDataRequestListener sceneDataRequestListener) {
        SceneCacheDataManager.getInstance().getRecommedSceneList(sceneDataRequestListener);
    }

    public void getDevSceneList(String devId, SceneCacheDataManager.SceneDataRequestListener sceneDataRequestListener) {
        SceneCacheDataManager.getInstance().getDevSceneList(devId, sceneDataRequestListener);
    }

    public void saveSceneDevUiid(String gwId, String uuid) {
        SceneCacheDataManager.getInstance().saveSceneDevUiid(gwId, uuid);
    }

    public String getSceneDevUiid(String gwId) {
        return SceneCacheDataManager.getInstance().getSceneDevUiid(gwId);
    }


    public void getSceneAppearances(SceneCacheDataManager.SceneAppearanceListener mlistener) {
        SceneCacheDataManager.getInstance().getSceneAppearances(mlistener);
    }

    public List<String> getSceneBgs() {
        return SceneCacheDataManager.getInstance().getSceneBgs();
    }

    public List<String> getSceneColors() {
        return SceneCacheDataManager.getInstance().getSceneColors();
    }

    public List<String> getSceneIcons() {
        return SceneCacheDataManager.getInstance().getSceneIcons();
    }

    public void onDestroy() {
        SceneCacheDataManager.getInstance().onDestroy();
    }


    /**
     * Collections are handed over together and read back by type through getCollectionsManual and
     * getCollectionsSmart.
     */
    public void addColloections(List<SmartSceneBean> collections) {
        SceneCacheDataManager.getInstance().addColloections(collections);
    }

    public List<SmartSceneBean> getCollectionsManual() {
        return SceneCacheDataManager.getInstance().getCollectionsManaul();
    }

    public List<SmartSceneBean> getCollectionsSmart() {
        return SceneCacheDataManager.getInstance().getCollectionsSmart();
    }
}
