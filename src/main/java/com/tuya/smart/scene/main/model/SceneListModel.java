/*
 * Backs the scene list screen: it fetches the guide banner, the scene count limit and the home
 * list, runs scenes, enables and disables them, and rates whether a scene's actions can run. Most
 * calls go asynchronously through the Tuya home SDK or SceneBusiness. Results go back through
 * resultSuccess or resultError with an integer code the receiver tells apart: 3001/3002 for the
 * banner, 2008 for the home count, 1236 for run failures and 20003 for toggle failures. The scene
 * limit is shared through TuyaCache, so loadSceneNumLimit must succeed before getSceneNumLimit
 * sees a value. Scene beans are read from and written back to the shared SceneDataModelManager
 * singleton.
 */
package com.tuya.smart.scene.main.model;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.common.utils.TuyaCache;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.scene.base.bean.BannerLeadListWrapper;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.business.SceneBusiness;
import com.tuya.smart.scene.base.manager.SceneDataModelManager;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.event.EventSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneListModel extends BaseModel implements ISceneListModel {

    /**
     * Returned as is by getSceneMap, so callers see and change this same map.
     */
    private Map<String, SmartSceneBean> mSceneMap = new HashMap<>();
    private boolean hasTop = false;
    private ArrayList<SmartSceneBean> mSceneData = new ArrayList<>();
    /**
     * One SceneBusiness per model, used for the banner and limit requests and released in
     * onDestroy.
     */
    private SceneBusiness mBussiness = new SceneBusiness();
    /**
     * TuyaCache key under which loadSceneNumLimit stores the scene count limit and
     * getSceneNumLimit reads it.
     */
    private static final String SCENE_NUM_LIMIT_KEY = "SCENE_NUM_LIMIT_KEY";
    private static final String TAG = "SceneListModel";

    public SceneListModel(Context context, SafeHandler safeHandler) {
        super(context, safeHandler);
    }

    @Override
    public void onDestroy() {
        if (mBussiness != null) {
            // Only the SceneBusiness is released here; SDK callbacks started by the other methods
            // are not cancelled by this method.
            mBussiness.onDestroy();
        }
    }

    @Override
    public void getSceneGuideBanner() {
        mBussiness.getSceneGuideBanner(new Business.ResultListener<BannerLeadListWrapper>() {

            @Override
            public void onFailure(BusinessResponse businessResponse, BannerLeadListWrapper result, String errorMessage) {
                // Failure reports code 3002 with the error code and message taken from the
                // response, not from the errorMessage argument.
                resultError(3002, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, BannerLeadListWrapper result, String errorMessage) {
                // Only the banner list inside the wrapper is passed on, under code 3001.
                resultSuccess(3001, result.bannerLeadList);
            }
        });
    }

    @Override
    public void loadSceneNumLimit(long homeId) {
        mBussiness.getSceneNumLimit(new Business.ResultListener<SceneNumLimitBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, SceneNumLimitBean sceneNumLimitBean, String s) {
                // Failures are only logged and no result code is sent, so the cache keeps any
                // value stored earlier.
                L.e(TAG, "Get scene num limit failure: " + s);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, SceneNumLimitBean sceneNumLimitBean, String s) {
                // onSuccess can still carry an unsuccessful response, so the cache is written only
                // when the response itself reports success.
                if (bizResponse.isSuccess()) {
                    TuyaCache.getInstance().putKey(SCENE_NUM_LIMIT_KEY, sceneNumLimitBean);
                } else {
                    L.e(TAG, "Get scene num limit failure");
                }
            }
        }, homeId);
    }

    @Override
    public SceneNumLimitBean getSceneNumLimit() {
        // Returns whatever was last cached under the key, cast to SceneNumLimitBean; it depends on
        // an earlier successful loadSceneNumLimit.
        return (SceneNumLimitBean) TuyaCache.getInstance().getKey(SCENE_NUM_LIMIT_KEY);
    }


    @Override
    public Map<String, SmartSceneBean> getSceneMap() {
        return mSceneMap;
    }


    @Override
    public SmartSceneBean getSceneInfo(SceneMenuBean bean) {
        // Looks the scene up by the menu bean's id in SceneDataModelManager, not in mSceneMap.
        return SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(bean.getId());
    }

    /**
     * Rates a scene's actions: -1 for a null scene or action list, 0 when at least one action sets
     * isOtherUnable, 1 when only offline devices appear, 2 when only deleted devices appear, and 3
     * when both appear or the action list is empty. Example: one action on a missing device plus
     * one on an offline device sets isDeleted and isOffline but not isOtherUnable, giving 3.
     */
    public static int analisysSceneCanExecute(SmartSceneBean smartSceneBean) {
        int result = -1;
        if (smartSceneBean == null || smartSceneBean.getActions() == null) {
            return result;
        }
        List<SceneTask> sceneTasks = smartSceneBean.getActions();
        boolean isOffline = false;
        boolean isDeleted = false;
        boolean isOtherUnable = false;
        // Each action turns on exactly one of three flags and flags never turn off, so the result
        // depends on which kinds appear, not on their order or count.
        for (SceneTask task : sceneTasks) {
            // A null device bean is treated below as a deleted device.
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
            String actionExecutor = task.getActionExecutor();
            boolean condition1 = TextUtils.equals(actionExecutor, "ruleEnable");
            boolean condition2 = TextUtils.equals(actionExecutor, "ruleDisable");
            boolean condition3 = TextUtils.equals(actionExecutor, "deviceGroupDpIssue");
            boolean isRuleAndGroup = condition1 || condition2 || condition3;
            //不是群组和规则
            if (!isRuleAndGroup || task.isDevDelMark()) {
                if (deviceBean == null || task.isDevDelMark()) {
                    isDeleted = true;
                } else if (!deviceBean.getIsOnline()) {
                    isOffline = true;
                } else {
                    // An online device action sets isOtherUnable, which later forces result 0.
                    isOtherUnable = true;
                }
            } else {
                // Rule toggles and group actions that are not marked deleted also set
                // isOtherUnable, with no device check.
                isOtherUnable = true;
            }
        }
        // isOtherUnable outranks the offline and deleted flags and yields 0.
        if (!isOtherUnable) {
            if (isOffline) {
                if (isDeleted) {
                    result = 3;
                } else {
                    result = 1;
                }
            } else if (isDeleted) {
                result = 2;
            } else {
                // Reached with no flag set, which happens only for an empty action list.
                result = 3;
            }
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public int canSceneExecute(SceneMenuBean bean) {
        int result = -1;
        // If the lookup returns null, analisysSceneCanExecute turns it into -1.
        SmartSceneBean smartSceneBean = getSceneInfo(bean);
        result = analisysSceneCanExecute(smartSceneBean);
        return result;
    }

    @Override
    public void execute(SceneMenuBean bean) {
        // Only errors are reported, as code 1236; success sends nothing back.
        TuyaHomeSdk.newSceneInstance(bean.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1236, code, error);
            }

            @Override
            public void onSuccess() {
            }
        });

    }

    @Override
    public void executeRecommend(SceneMenuBean bean) {
        // The id must parse as a long, or Long.parseLong throws NumberFormatException before any
        // request is made; errors share code 1236 with execute.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneTrigger(SceneUtil.getHomeId(), Long.parseLong(bean.getId()), null, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1236, code, error);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void executeLocalZigbee(List<SceneTask> list) {
        // SceneZigbeeManager is initialised with two empty lists before the local run; the tasks
        // are passed only to executeLocalScene.
        SceneZigbeeManager.init(new ArrayList(), new ArrayList());
        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeLocalScene(list, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                // Results of the local run are only logged; no result code reaches the receiver.
                L.i("HHHHHH_Zigbee", "exe local net zigbee error" + s + ":" + s1);

            }

            @Override
            public void onSuccess() {
                L.i("HHHHHH_Zigbee", "exe local net zigbee suc");

            }
        });
    }


    @Override
    public void requestFamilys() {
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> list) {
                //过滤掉状态为 1 或 3 的家庭
                List<HomeBean> deleteHomelist = new ArrayList<>();
                // Matches are gathered first and removed after the loop, since removing inside the
                // for-each would throw ConcurrentModificationException.
                if (list != null) {
                    for (HomeBean homeBean : list) {
                        if (homeBean.getHomeStatus() == 1 || homeBean.getHomeStatus() == 3) {
                            deleteHomelist.add(homeBean);
                        }
                    }
                    if (!deleteHomelist.isEmpty()) {
                        list.removeAll(deleteHomelist);
                    }
                }
                // Only the count of remaining homes is sent, under code 2008, and a null list
                // counts as 0. Example: statuses 2, 1 and 3 leave one home, so 1 is sent.
                resultSuccess(2008, list == null ? 0 : list.size());
            }

            @Override
            public void onError(final String code, final String error) {

            }
        });
    }

    @Override
    public void enableSmart(String id) {
        // A UI update request is sent on both success and error, so the UI is asked to refresh
        // whatever the outcome.
        TuyaHomeSdk.newSceneInstance(id).enableScene(id, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                EventSender.sendUIUpdateRequest();
            }

            @Override
            public void onSuccess() {
                EventSender.sendUIUpdateRequest();
            }
        });
    }

    @Override
    public void disableSmart(String id) {
        // As in enableSmart, a UI update request follows either outcome.
        TuyaHomeSdk.newSceneInstance(id).disableScene(id, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                EventSender.sendUIUpdateRequest();
            }

            @Override
            public void onSuccess() {
                EventSender.sendUIUpdateRequest();
            }
        });
    }


    /**
     * Sends the bean's enabled flag to the server: true calls enableScene and false calls
     * disableScene, both with the scene id.
     */
    @Override
    public void updateSmartEnable(SmartSceneBean bean) {
        SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(bean.getActions());
        sceneBean.setBackground(bean.getBackground());
        sceneBean.setCode(bean.getCode());
        sceneBean.setConditions(bean.getConditions());
        sceneBean.setEnabled(bean.isEnabled());
        sceneBean.setStickyOnTop(bean.isTop());
        sceneBean.setId(bean.getId());
        sceneBean.setName(bean.getName());
        // The branch follows the copied flag, which is bean.isEnabled() from the argument.
        if (sceneBean.isEnabled()) {
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).enableScene(sceneBean.getId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    // On failure code 20003 is reported and no local bean is changed.
                    resultError(20003, code, error);
                }

                @Override
                public void onSuccess() {
                    // On success the first bean in the manager's list with the same id is set to
                    // enabled, and refreshCacheSmartSceneEnable then sets the bean found through
                    // the id lookup as well.
                    for (int i = 0; i < SceneDataModelManager.getInstance().getSmartSceneBeans().size(); i++) {
                        SmartSceneBean smartSceneBean = (SmartSceneBean) SceneDataModelManager.getInstance().getSmartSceneBeans().get(i);
                        if (TextUtils.equals(smartSceneBean.getId(), bean.getId())) {
                            smartSceneBean.setEnabled(true);
                            break;
                        }
                    }
                    refreshCacheSmartSceneEnable(bean.getId(), true);
                    L.i("SCENELISTMODEL", "scene");
                }
            });
        } else {
            sceneBean.getConditions();
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).disableScene(sceneBean.getId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    // Failure is handled as in the enable branch, with code 20003.
                    resultError(20003, code, error);
                }

                @Override
                public void onSuccess() {
                    // Mirrors the enable branch, setting enabled to false in the list entry and
                    // through the id lookup.
                    for (int i = 0; i < SceneDataModelManager.getInstance().getSmartSceneBeans().size(); i++) {
                        SmartSceneBean smartSceneBean = (SmartSceneBean) SceneDataModelManager.getInstance().getSmartSceneBeans().get(i);
                        if (TextUtils.equals(smartSceneBean.getId(), bean.getId())) {
                            smartSceneBean.setEnabled(false);
                            break;
                        }
                    }
                    refreshCacheSmartSceneEnable(bean.getId(), false);
                    L.i("SCENELISTMODEL", "scene");
                }
            });
        }
    }

    /**
     * Updates the bean found by id in SceneDataModelManager; an unknown id leaves everything
     * unchanged.
     */
    private void refreshCacheSmartSceneEnable(String sceneId, boolean enable) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneId);
        if (sceneBean != null) {
            sceneBean.setEnabled(enable);
        }
    }

}
