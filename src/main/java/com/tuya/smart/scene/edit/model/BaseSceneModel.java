/*
 * Holds one smart scene while it is being created or edited, and turns user actions into cloud
 * scene calls and Zigbee local-scene setup. Every outcome is posted through resultSuccess or
 * resultError under a numeric message code. Subclasses supply the scene bean and an optional scene
 * map through two abstract factory methods called from the constructor. Task and condition lists
 * are read from, and changed on, the bean that SceneDataModelManager holds as the current edit.
 * Scene-level fields come from mCurSceneData, and preloadSceneData points that field at the
 * manager's bean. zigbeeValidate or zigbeeAllDelete fill mSucTasks and mFailTasks, which
 * zigbeeRetry then resends and updates.
 */
package com.tuya.smart.scene.edit.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.statapi.StatService;
import com.tuyasmart.stencil.bean.ConditionReqBean;
import com.tuyasmart.stencil.bean.SceneTaskReqBean;
import com.tuyasmart.stencil.event.EventSender;
import com.tuyasmart.stencil.utils.TemperatureUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSceneModel extends BaseModel implements IBaseSceneModel {
    /**
     * Keys of the result map that the Zigbee methods post: success list, failure list and the
     * per-task error code map.
     */
    public final static String KEY_TASK_ERROR = "errorCode";
    public final static String KEY_TASK_SUC = "sucTasks";
    public final static String KEY_TASK_FAIL = "failTasks";

    /**
     * Set by deleteTask, updateScene, deleteCondition and sceneHasEdit and read by hasEdit;
     * nothing in this class resets it to false.
     */
    private boolean mHasEdit = false;
    protected boolean hasUpdateAction = false;
    /**
     * Outcome of the latest Zigbee run, shared by zigbeeValidate, zigbeeAllDelete and zigbeeRetry.
     * The lists are put into result maps by reference, so a later run changes maps already posted.
     */
    private List<SceneTask> mSucTasks = new ArrayList<>();
    private List<SceneTask> mFailTasks = new ArrayList<>();

    /**
     * Looked up once in the constructor and may be null, so every use checks it first.
     */
    private StatService statService;

    /**
     * Filled by SceneEditModel.createSceneBean with the scene's actions as they were at
     * construction; stays empty otherwise.
     */
    protected List<SceneTask> mOldTasks = new ArrayList<>();

    /**
     * Replaced wholesale by addPreConditions; getPreConditions does not read this field but the
     * bean's own list.
     */
    protected List<PreCondition> preConditions = new ArrayList<>();

    protected SmartSceneBean mCurSceneData;

    /**
     * May be null, as SceneCreateModel returns null for it.
     */
    protected Map<String, SmartSceneBean> mSceneMap;
    protected SceneBusiness mBusiness = new SceneBusiness();

    public BaseSceneModel(Context context, SafeHandler handler) {
        super(context, handler);
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
        // Both factory methods run here, after this class's field initializers but before any
        // subclass field initializer or constructor body. Overrides may therefore use mOldTasks
        // but not fields declared in the subclass.
        mCurSceneData = createSceneBean();
        mSceneMap = createSceneMap();
    }

    protected abstract SmartSceneBean createSceneBean();

    protected abstract Map<String, SmartSceneBean> createSceneMap();

    @Override
    public void addPreConditions(List<PreCondition> preConditions) {
        this.preConditions = preConditions;
    }

    @Override
    public void updateAction() {
        hasUpdateAction = true;
    }

    @Override
    public boolean isUpdateAction() {
        return hasUpdateAction;
    }

    @Override
    public boolean isNeedShowUpdate() {
        return false;
    }

    /**
     * Returns the live action list of the manager's current edit bean, so changes made by callers
     * edit the scene directly. When the bean has no list, a fresh empty list is returned, and
     * anything added to it is not kept.
     */
    @Override
    public List<SceneTask> getTaskMenuList() {
        List<SceneTask> actionList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions();
        if (actionList != null) {
            return actionList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Removal goes by index through the manager, keyed by mCurSceneData's id; the task argument is
     * not consulted. Both the edit and update-action flags are raised.
     */
    @Override
    public void deleteTask(SceneTask task, int index) {
        updateAction();
        mHasEdit = true;
        SceneDataModelManager.getInstance().sceneTaskDelete(mCurSceneData.getId(), index);
    }

    @Override
    public String getSceneImage() {
        return mCurSceneData.getBackground();
    }

    /**
     * On success the scene is dropped from the manager before 1104 is posted with the current
     * bean; failure posts 1105 with the SDK's code and message.
     */
    @Override
    public void deleteScene() {
        TuyaHomeSdk.newSceneInstance(mCurSceneData.getId()).deleteScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1105, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                SceneDataModelManager.getInstance().removeScene(mCurSceneData.getId());
                resultSuccess(1104, mCurSceneData);
            }
        });
    }

    @Override
    public void deleteRecommendScene() {
        // Long.parseLong throws NumberFormatException before any request if the id is not numeric.
        // Outcomes share the 1104/1105 codes with deleteScene.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(SceneUtil.getHomeId(), Long.parseLong(
                mCurSceneData.getId()), null, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1105, code, error);
            }
            @Override
            public void onSuccess() {
                resultSuccess(1104, mCurSceneData);
            }
        });
    }

    @Override
    public String getSceneName() {
        // Never returns null: a missing name becomes an empty string.
        return mCurSceneData.getName() == null ? "" : mCurSceneData.getName();
    }

    @Override
    public void createScene(final SmartSceneBean bean) {
        // entity type 99 is the placeholder condition of a manually triggered scene
        if (bean.getConditions() != null && bean.getConditions().size() == 1 && bean.getConditions().get(0).getEntityType() == 99) {
            bean.setConditions(null);
            bean.setEnabled(true);
        }
        // Success posts 1102 with the server's SceneBean and logs a stat event when the stat
        // service exists; failure posts 1103.
        TuyaHomeSdk.getSceneManagerInstance().createScene(SceneUtil.getHomeId(), bean.getName()
                , bean.isTop(), bean.getBackground(),
                bean.getCoverColor(),bean.getCoverIcon(),
                bean.getConditions()
                , bean.getActions(), bean.getPreConditions(), bean.getMatchType(), new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onSuccess(SceneBean result) {
                        // The local map is updated with the SceneBean returned by the server.
                        SceneDataModelManager.getInstance().updateSceneBeanMap(new SmartSceneBean(result));
                        resultSuccess(1102, result);
                        if (statService != null) {
                            statService.event("3dc882b1117ac292453db90538944c24");
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(1103, errorCode, errorMessage);
                    }
        });
    }

    /**
     * Copies the editable fields into a new SceneBean and saves it as a recommended scene. Unlike
     * createScene, a stripped placeholder condition does not force the scene enabled. Success
     * posts 1102 with the locally built bean, not a server copy.
     */
    @Override
    public void saveRecommendScene(final SmartSceneBean bean) {
        if (bean.getConditions() != null && bean.getConditions().size() == 1 && bean.getConditions().get(0).getEntityType() == 99) {
            bean.setConditions(null);
        }
        SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(bean.getActions());
        sceneBean.setBackground(bean.getBackground());
        sceneBean.setCode(bean.getCode());
        sceneBean.setConditions(bean.getConditions());
        sceneBean.setEnabled(bean.isEnabled());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setId(bean.getId());
        sceneBean.setName(bean.getName());
        sceneBean.setMatchType(bean.getMatchType());
        sceneBean.setBoundForPanel(bean.isBoundForPanel());
        sceneBean.setPreConditions(bean.getPreConditions());
        sceneBean.setNewLocalScene(bean.isNewLocalScene());
        sceneBean.setLocalLinkage(bean.isLocalLinkage());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setDisplayColor(bean.getCoverColor());
        sceneBean.setCoverIcon(bean.getCoverIcon());

        TuyaHomeSdk.getSceneManagerInstance().recommendSceneSave(SceneUtil.getHomeId(),
                Long.parseLong(sceneBean.getId()), sceneBean, new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        resultError(1103, code, error);
                    }

                    @Override
                    public void onSuccess() {
                        resultSuccess(1102, sceneBean);
                    }
                });
        new SceneBusiness();
    }

    /**
     * Builds the same SceneBean as saveRecommendScene, plus the disable time, and sends it as a
     * modification of the existing scene.
     */
    @Override
    public void updateScene(final SmartSceneBean bean) {
        if (bean.getConditions() != null && bean.getConditions().size() == 1 && bean.getConditions().get(0).getEntityType() == 99) {
            bean.setConditions(null);
        }
        SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(bean.getActions());
        sceneBean.setBackground(bean.getBackground());
        sceneBean.setCode(bean.getCode());
        sceneBean.setConditions(bean.getConditions());
        sceneBean.setEnabled(bean.isEnabled());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setId(bean.getId());
        sceneBean.setName(bean.getName());
        sceneBean.setMatchType(bean.getMatchType());
        sceneBean.setBoundForPanel(bean.isBoundForPanel());
        sceneBean.setPreConditions(bean.getPreConditions());
        sceneBean.setNewLocalScene(bean.isNewLocalScene());
        sceneBean.setLocalLinkage(bean.isLocalLinkage());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setCoverIcon(bean.getCoverIcon());
        sceneBean.setDisplayColor(bean.getCoverColor());
        sceneBean.setDisableTime(bean.getDisableTime());
        // Raised before the request, so hasEdit reports true even if the modification then fails.
        mHasEdit = true;

            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).modifyScene(sceneBean,
                    new ITuyaResultCallback<SceneBean>() {
                @Override
                public void onSuccess(SceneBean s) {
                    // The server's copy is wrapped, stored in the manager's map, posted with 1106,
                    // and then becomes mCurSceneData; failure posts 1107 and leaves mCurSceneData
                    // unchanged.
                    SmartSceneBean smartSceneBean = new SmartSceneBean(s);
                    SceneDataModelManager.getInstance().updateSceneBeanMap(smartSceneBean);
                    resultSuccess(1106, smartSceneBean);
                    mCurSceneData = smartSceneBean;
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1107, errorCode, errorMessage);
                }
            });

    }

    @Override
    public List<SceneTask> getAllSceneTaskList() {
        return getTaskMenuList();
    }

    /**
     * Removes by index from the manager's live condition list; an index at or past the end is
     * ignored. mHasEdit is raised even then, but unlike deleteTask the update-action flag is not.
     */
    @Override
    public void deleteCondition(SceneCondition condition, int index) {
        mHasEdit = true;
        List<SceneCondition> ConditionList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        if (ConditionList != null && ConditionList.size() > index) {
            ConditionList.remove(index);
        }
    }

    @Override
    public void sceneHasEdit() {
        mHasEdit = true;
    }

    @Override
    public List<PreCondition> getPreConditions() {
        return mCurSceneData.getPreConditions();
    }

    /**
     * Returns null for null input, otherwise the entity ids of entries with entity type 1, in
     * order and with duplicates kept. For entity types [1, 9, 1] the result holds the first and
     * third ids.
     */
    @Override
    public ArrayList<String> getDevIdByConditionReqBeans(List<ConditionReqBean> conditionReqBeans) {
        if (conditionReqBeans == null) {
            return null;
        }
        ArrayList<String> devIds = new ArrayList<String>();
        for (ConditionReqBean conditionReqBean : conditionReqBeans) {
            if (conditionReqBean.getEntityType() == 1) {
                devIds.add(conditionReqBean.getEntityId());
            }
        }
        return devIds;
    }

    /**
     * Unlike the condition variant, every task's entity id is collected regardless of type; null
     * input gives null.
     */
    @Override
    public ArrayList<String> getDevIdByTaskReqBeans(List<SceneTaskReqBean> sceneTaskReqBeans) {
        if (sceneTaskReqBeans == null) {
            return null;
        }
        ArrayList<String> devIds = new ArrayList<String>();
        for (SceneTaskReqBean taskReqBean : sceneTaskReqBeans) {
            devIds.add(taskReqBean.getEntityId());
        }
        return devIds;
    }


    @Override
    public List<SceneCondition> getAllSceneConditionList() {
        return getConditionMenuList();
    }

    /**
     * Collects conditions of entity type 9 whose entity id equals filterId; returns an empty list
     * when the scene has no conditions.
     */
    @Override
    public List<SceneCondition> getAllFaceConditions(String filterId) {
        List<SceneCondition> faceList = new ArrayList<>();
        List<SceneCondition> allList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        if (allList != null) {
            for (SceneCondition condition :
                    allList) {
                if (condition.getEntityType() == 9 && condition.getEntityId().equals(filterId)) {
                    faceList.add(condition);
                }
            }
        }
        return faceList;
    }

    @Override
    public SmartSceneBean getSceneBean() {
        return mCurSceneData;
    }

    @Override
    public void updateCurrentSceneBean(SmartSceneBean bean) {
        this.mCurSceneData = bean;
    }

    @Override
    public Map<String, SmartSceneBean> getSceneMap() {
        return mSceneMap;
    }

    /**
     * Same live-list behaviour as getTaskMenuList: the manager's list itself, or a throwaway empty
     * list.
     */
    @Override
    public List<SceneCondition> getConditionMenuList() {
        List<SceneCondition> conditionList = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getConditions();
        if (conditionList != null) {
            return conditionList;
        }
        return new ArrayList<>();
    }

    @Override
    public boolean hasEdit() {
        return mHasEdit;
    }

    /**
     * Also tears down the static SceneZigbeeManager state that the zigbee methods set up.
     */
    @Override
    public void onDestroy() {
        mBusiness.onDestroy();
        SceneZigbeeManager.onDestroy();
    }

    @Override
    public boolean getStickTop() {
        return mCurSceneData.isTop();
    }

    @Override
    public void setStickTop(boolean isStickTop) {
        mCurSceneData.setTop(isStickTop);
    }

    /**
     * Match type is read from and written to mCurSceneData, not the manager's edit bean.
     */
    @Override
    public int getConditionType() {
        return mCurSceneData.getMatchType();
    }

    @Override
    public void setConditionType(int type) {
        mCurSceneData.setMatchType(type);
    }

    /**
     * Returns the live snapshot list, not a copy.
     */
    @Override
    public List<SceneTask> getOldSceneTaskList() {
        return mOldTasks;
    }

    /**
     * SceneZigbeeManager receives copies of both lists, while the callback changes the caller's
     * addTasks in place. After it runs, addTasks holds only the adds that failed.
     */
    @Override
    public void zigbeeValidate(List<SceneTask> addTasks, List<SceneTask> deleteTasks) {
        List<SceneTask> addTaskTemp = new ArrayList<>();
        addTaskTemp.addAll(addTasks);
        List<SceneTask> deleteTaskTemp = new ArrayList<>();
        deleteTaskTemp.addAll(deleteTasks);
        SceneZigbeeManager.init(addTaskTemp, deleteTaskTemp);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> successTask, Map<String, Integer> errorCodeMap) {
                Map<String, Object> resultMap = new HashMap<>();
                // Example: adds [A, B], deletes [C], reported success [A, C]. addTasks becomes
                // [B], the failure list, and successTask becomes [A], since successful deletions
                // are not counted as successes.
                addTasks.removeAll(successTask);
                successTask.removeAll(deleteTasks);
                mSucTasks.clear();
                mFailTasks.clear();
                mSucTasks.addAll(successTask);
                mFailTasks.addAll(addTasks);
                String gwId = "", gid = "", sid = "";
                // take the gateway scene ids of the last successful task that carries them
                for (SceneTask task : successTask) {
                        Map<String, Object> properties = task.getExtraProperty();
                        if (properties != null) {
                            String id = (String) properties.get("gwId");
                            if (!TextUtils.isEmpty(id) && !TextUtils.equals(id, "null")) {
                                gwId = id;
                                gid = (String) properties.get("gid");
                                sid = (String) properties.get("sid");
                            }
                        }
                    }
                // fill in missing or invalid scene ids with the gateway ones found above
                for (SceneTask task : successTask) {
                        // A literal "null" gateway id counts as missing, the same as an empty one.
                        if (task.getSceneIdBean() == null || TextUtils.isEmpty(task.getSceneIdBean().getGwId())
                                || TextUtils.isEmpty(task.getSceneIdBean().getGid()) || TextUtils.isEmpty(task.getSceneIdBean().getSid()) || TextUtils.equals(task.getSceneIdBean().getGwId(), "null")) {
                            SceneIdBean sceneId = new SceneIdBean();
                            // If no successful task carried a gateway id, tasks with missing ids
                            // are left unchanged.
                            if (!TextUtils.isEmpty(gwId)) {
                                sceneId.setGwId(gwId);
                                sceneId.setGid(gid);
                                sceneId.setSid(sid);
                                task.setSceneId(sceneId);
                            }
                        }
                }
                resultMap.put(KEY_TASK_SUC, mSucTasks);
                resultMap.put(KEY_TASK_FAIL, mFailTasks);
                resultMap.put(KEY_TASK_ERROR, errorCodeMap);
                // 1112 is posted only when there was nothing to report at all: no successes, no
                // failures and no error codes. Any other outcome posts 1108.
                if (mSucTasks.isEmpty() && mFailTasks.isEmpty() && errorCodeMap.isEmpty()) {
                    resultSuccess(1112, resultMap);
                } else {
                    resultSuccess(1108, resultMap);
                }
            }
        });
    }

    /**
     * Runs a delete-only configuration. The caller's list is reduced to the deletions that failed,
     * and the map posted with 1110 carries no error codes.
     */
    @Override
    public void zigbeeAllDelete(List<SceneTask> allDeleteTask) {
        List<SceneTask> allDeleteTaskTemp = new ArrayList<>();
        allDeleteTaskTemp.addAll(allDeleteTask);
        SceneZigbeeManager.init(new ArrayList<>(), allDeleteTaskTemp);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> successTask, Map<String, Integer> errorCodeMap) {
                Map<String, Object> resultMap = new HashMap<>();
                allDeleteTask.removeAll(successTask);
                mSucTasks.clear();
                mFailTasks.clear();
                mSucTasks.addAll(successTask);
                mFailTasks.addAll(allDeleteTask);
                resultMap.put(KEY_TASK_SUC, mSucTasks);
                resultMap.put(KEY_TASK_FAIL, mFailTasks);
                resultSuccess(1110, resultMap);
            }
        });
    }

    /**
     * Resends a copy of mFailTasks through the same SceneZigbeeManager instance. A prior
     * zigbeeValidate or zigbeeAllDelete must have set it up and filled the failure list.
     */
    @Override
    public void zigbeeRetry(final int msgWhat) {
        List<SceneTask> failTaskTemp = new ArrayList<>();
        failTaskTemp.addAll(mFailTasks);
        SceneZigbeeManager.getTuyaZigBeeLocalScene().retrySendCommandTask(failTaskTemp, new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> successTask, Map<String, Integer> map) {
                // contains uses equals, so a task that already succeeded is not listed twice.
                for (SceneTask task : successTask) {
                    if (!mSucTasks.contains(task)) {
                        mSucTasks.add(task);
                    }
                }
                mFailTasks.removeAll(successTask);
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put(KEY_TASK_SUC, mSucTasks);
                resultMap.put(KEY_TASK_FAIL, mFailTasks);
                resultMap.put(KEY_TASK_ERROR, map);
                // msgWhat only picks the code: 60 posts 1111, any other value posts 1109.
                if (msgWhat == 60) {
                    resultSuccess(1111, resultMap);
                } else {
                    resultSuccess(1109, resultMap);
                }
            }
        });
    }

    @Override
    public void getConditionList() {
        // Fetches every condition type for the home in the user's temperature unit. Only entity
        // types 9 and 11 are looked for, and the two presence flags are posted under 1120.
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneUtil.getHomeId(), TemperatureUtils.isFahrenheit(), "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> result) {
                boolean isExistFace = false;
                boolean isExistDoor = false;
                if (result != null) {
                    for (ConditionListBean bean :
                            result) {
                        if (bean.getEntityType() == 9) {
                            isExistFace = true;
                        } else if (bean.getEntityType() == 11) {
                            isExistDoor = true;
                        }
                    }
                }
                Map<String, Boolean> map = new HashMap<>();
                map.put("extra_exist_faceDetect", isExistFace);
                map.put("extra_exist_doorreconition", isExistDoor);
                resultSuccess(1120, map);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Both outcomes request a UI refresh before posting 1121 or 1122 with the scene id only;
     * disableSmart uses the same codes.
     */
    @Override
    public void enableSmart(final String id) {
        TuyaHomeSdk.newSceneInstance(id).enableScene(id, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                EventSender.sendUIUpdateRequest();
                resultError(1122, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                EventSender.sendUIUpdateRequest();
                resultSuccess(1121, id);
            }
        });
    }

    @Override
    public void disableSmart(final String id) {
        TuyaHomeSdk.newSceneInstance(id).disableScene(id, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                EventSender.sendUIUpdateRequest();
                resultError(1122, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                EventSender.sendUIUpdateRequest();
                resultSuccess(1121, id);
            }
        });
    }

    /**
     * Does nothing when there is no bean. An existing scene with an id that is not yet cached is
     * fetched from the manager first; new or cached scenes are used as they are. Both paths add
     * the placeholder condition, make the bean the manager's edit target, point mCurSceneData at
     * it and post 1131.
     */
    @Override
    public void preloadSceneData(boolean createNew) {
        SmartSceneBean sceneBean = getSceneBean();
        if (sceneBean == null) {
            return;
        }
        if (!createNew && !TextUtils.isEmpty(sceneBean.getId()) && !sceneBean.isCached()) {
            SceneDataModelManager.getInstance().getSceneDetail(sceneBean.getId(), new SceneCacheDataManager.SceneDataDetailRequestListener() {
                @Override
                public void onSuc(SmartSceneBean sceneBean) {
                    preHandleSceneCondition(sceneBean);
                    SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBean);
                    updateCurrentSceneBean(SceneDataModelManager.getInstance().getCurEditSmartSceneBean());
                    resultSuccess(1131, null);
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    resultError(1132, errorCode, errorMsg);
                }
            });
        } else {
            preHandleSceneCondition(sceneBean);
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBean);
            updateCurrentSceneBean(SceneDataModelManager.getInstance().getCurEditSmartSceneBean());
            resultSuccess(1131, null);
        }
    }

    /**
     * A null or empty condition list becomes a single entity-type-99 placeholder. createScene,
     * saveRecommendScene and updateScene strip it again before sending.
     */
    private void preHandleSceneCondition(SmartSceneBean sceneBean) {
        if (sceneBean.getConditions() == null || sceneBean.getConditions().isEmpty()) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            conditions.add(condition);
            sceneBean.setConditions(conditions);
        }
    }
}
