/*
 * Routes taps on scene list rows to one of four outcomes: running the scene, editing it, toggling
 * its enabled state, or opening a recommendation detail. It is kept as one shared instance. Every
 * tap first passes a geofence support check, then branches on the click value. Running a scene
 * loads its detail, classifies its actions against cached device and group data, opens an execute
 * screen, and splits the tasks between local Zigbee, cloud and direct Wi‑Fi/mesh/BLE sends. BLE
 * sends are staggered through one shared Timer. Edit and add paths are gated on admin rights,
 * location permission for geofence scenes, and cached scene-count limits.
 */
package com.tuya.smart.scene.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.TuyaCache;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.model.SceneUIListRefreshEventModel;
import com.tuya.smart.scene.base.utils.NetUtils;
import com.tuya.smart.scene.base.utils.SceneLocalExecuteUtils;
import com.tuya.smart.scene.base.utils.SceneUtil;
import com.tuya.smart.scene.base.utils.SceneZigbeeManager;
import com.tuya.smart.scene.edit.api.SceneEditService;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.scene.main.activity.RecommandActivity;
import com.tuya.smart.scene.util.DeviceStatusUtil;
import com.tuya.smart.scene.util.PermissionUtil;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;
import com.tuyasmart.stencil.utils.CountryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SceneClickExecuteManager {
    /**
     * Intent extra key under which both execute screens receive the scene, serialized to a JSON
     * string with fastjson.
     */
    public final static String EXTRA_EXECUTE_SCENE = "extra_execute_scene";

    /**
     * Codes returned by analisysSceneCanExecute. EXECUTE_DEFAULT means the scene id is not in the
     * cache or its cached copy has no action list. execute() also uses -1 for its result to mean
     * "nothing to toast".
     */
    public static final int EXECUTE_DEFAULT = -1;
    public static final int EXECUTE_OK = 0;
    public static final int EXECUTE_ALL_OFFLINE = 1;
    public static final int EXECUTE_ALL_REMOVE = 2;
    public static final int EXECUTE_ILL = 3;
    /**
     * Request code handed to the router's permission activity when a geofence scene is edited
     * without location permission.
     */
    public static final int REQUEST_CODE_OPEN_ADD_GEO_CONDITION_ACTIVITY = 16;
    /**
     * TuyaCache key read in handleOnNormalAddEditClick; a SceneNumLimitBean must already be stored
     * under it before the add/edit path runs.
     */
    public static final String SCENE_NUM_LIMIT_KEY = "SCENE_NUM_LIMIT_KEY";

    /**
     * Single Timer shared by all delayed BLE sends. Its one background thread runs scheduled tasks
     * one after another in delay order, so staggered commands go out in sequence.
     */
    private Timer mCommandTimer = new Timer();

    /**
     * Resolved once in the constructor; if null, both edit navigations quietly do nothing.
     */
    private SceneEditService mSceneEditService;
    /**
     * May be null; every event call checks it first.
     */
    private StatService statService;

    /**
     * Holder-class idiom: the instance is built on first access, and JVM class initialization
     * makes that creation thread-safe.
     */
    public static SceneClickExecuteManager getInstance() {
        return SceneClickExecuteManager.SingleInstance.INSTANCE;
    }

    private static class SingleInstance {
        private static final SceneClickExecuteManager INSTANCE = new SceneClickExecuteManager();
    }

    /**
     * Services are looked up only here, so if they are not registered when the singleton is first
     * created, the fields stay null for the life of the process.
     */
    private SceneClickExecuteManager() {
        mSceneEditService = (SceneEditService) MicroServiceManager.getInstance().findServiceByInterface(SceneEditService.class.getName());
        statService = (StatService) MicroContext.getServiceManager().findServiceByInterface(StatService.class.getName());
    }

    /**
     * The geofence check runs before any branch, and a positive result ends the tap after the
     * dialog. Click 1 loads and runs the scene, 16 shows the edit/enable chooser, and any other
     * value opens the recommendation detail. position is only used by the 16 branch.
     */
    public void onItemClick(Context context, SmartSceneBean sceneBean, int click, boolean isManual, int position) {
        //不支持的地理围栏类型
        if (isNotSupportGeo(context, sceneBean.getConditions())) {
            return;
        }
        if (click == 1) {
            handleOnManualNormalItemClick(context, sceneBean);
        } else if (click == 16) {
            handleOnSmartNormalItemClick(context, sceneBean, isManual, position);
        } else {
            gotoRecommandDetailActivity(context, sceneBean, isManual);
        }
    }


    /**
     * Passes isAuto as true only when click is neither 1 nor 16; for example, click 2 gives isAuto
     * true. Unlike onAddEditClick, this skips the scene-count limit check.
     */
    public void onEditClick(Context context, SmartSceneBean sceneBean, int click, boolean isManual) {
        goEditScene(context, sceneBean, !(click == 1 || click == 16), isManual);
    }

    /**
     * Same isAuto mapping as onEditClick, but routed through the count-limit check before the
     * editor opens.
     */
    public void onAddEditClick(Context context, SmartSceneBean sceneBean, int type, boolean isManual) {
        //手动的 便捷的 都是手动创建
        if (type == 1 || type == 16) {
            handleOnNormalAddEditClick(context, sceneBean, false, isManual);
        } else {
            //自动化就是自动化
            handleOnNormalAddEditClick(context, sceneBean, true, isManual);
        }
    }

    /**
     * isManual is not used; for click values other than 1 and 16 nothing happens.
     */
    public void onSmartSwitchClick(Context context, SmartSceneBean sceneBean, int click, boolean isManual) {
        doInfoSmartSwitchClick(context, sceneBean, click);
    }

    //切换 推荐的首页 不用处理
    private void doInfoSmartSwitchClick(Context context, SmartSceneBean sceneBean, int click) {
        if (click == 1 || click == 16) {
            switchSmartClick(context, sceneBean);
        }
    }

    /**
     * The limit checked depends on isManual: the manual scene list is checked against the manual
     * limit, and otherwise the smart list against the automation limit. When the limit is reached,
     * the matching dialog is shown and the editor is not opened.
     */
    private void handleOnNormalAddEditClick(Context context, SmartSceneBean smartSenceBean, boolean isAuto, boolean isManual) {
        SceneNumLimitBean sceneNumLimitBean = (SceneNumLimitBean) TuyaCache.getInstance().getKey(SCENE_NUM_LIMIT_KEY);
        if (isManual) {
            if (checkSceneLimit(sceneNumLimitBean, true)) {
                showExceedManualNumLimitView(context);
                return;
            }
        } else {
            if (checkSceneLimit(sceneNumLimitBean, false)) {
                showExceedSceneNumLimitView(context);
                return;
            }
        }
        goEditScene(context, smartSenceBean, isAuto, isManual);
    }

    /**
     * 自动化场景数量超过限制
     */
    private void showExceedSceneNumLimitView(Context context) {

        // Dialog with a title, message and a single acknowledge label; the second button label is
        // empty. It mirrors showExceedManualNumLimitView apart from the message string.
        FamilyDialogUtils.showConfirmAndCancelDialog(context, "", context.getString(R.string.ty_scene_auto_max_count_limit), context.getString(R.string.ty_smart_scene_pop_know), "", false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object cancelParam) {
                return false;
            }

            @Override
            public boolean onConfirm(Object confirmParam) {
                return true;
            }
        });
    }

    /**
     * 手动化场景数量超过限制
     */
    private void showExceedManualNumLimitView(Context context) {

        FamilyDialogUtils.showConfirmAndCancelDialog(context, "", context.getString(R.string.ty_scene_touch_max_count_limit), context.getString(R.string.ty_smart_scene_pop_know), "", false, new BooleanConfirmAndCancelListener() {
            @Override
            public boolean onCancel(Object cancelParam) {
                return false;
            }

            @Override
            public boolean onConfirm(Object confirmParam) {
                return true;
            }
        });
    }

    /**
     * Returns true when the current list size has reached the limit. A limit of -1 or 0 means
     * unlimited and always yields false. Example: limit 10 with 10 scenes gives true, and with 9
     * scenes gives false.
     */
    private boolean checkSceneLimit(SceneNumLimitBean sceneNumLimitBean, boolean isManual) {
        int mSceneListSize = 0;
        int mSceneNumLimit = 0;
        if (isManual) {
            mSceneListSize = SceneDataModelManager.getInstance().getManualSceneBeans().size();
            mSceneNumLimit = sceneNumLimitBean.getSceneLimit();
        } else {
            mSceneListSize = SceneDataModelManager.getInstance().getSmartSceneBeans().size();
            mSceneNumLimit = sceneNumLimitBean.getAutomationLimit();
        }

        if (mSceneNumLimit == -1 || mSceneNumLimit == 0) {
            return false;
        } else {
            // Equivalent to size >= limit.
            if (mSceneListSize > mSceneNumLimit || mSceneListSize == mSceneNumLimit) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Mutates the passed bean before sending it. With no conditions, it gets one placeholder
     * condition of entity type 99, is pinned on top, and becomes the current edit bean. With
     * several conditions, or a single condition of another type, it is marked enabled. The bean is
     * dereferenced unchecked on the final line when non-null conditions are present, so callers
     * pass a non-null bean.
     */
    private void gotoRecommandDetailActivity(Context mContext, SmartSceneBean notAddScene, boolean isManual) {
        Intent intent = new Intent(mContext, RecommandActivity.class);
        if (null != notAddScene && (null == notAddScene.getConditions() || notAddScene.getConditions().isEmpty())) {
            List<SceneCondition> conditions = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99); //智能化为99
            conditions.add(condition);
            notAddScene.setConditions(conditions);
            notAddScene.setTop(true);
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(notAddScene);
        } else if ((null != notAddScene && notAddScene.getConditions().size() > 1)
                || (null != notAddScene && notAddScene.getConditions().size() == 1 && notAddScene.getConditions().get(0).getEntityType() != 99)) {
            //大于1 或者是设备
            notAddScene.setEnabled(true);
        }
        // The bean as altered above travels in the intent; recommand_type is 0 for manual and 1
        // otherwise.
        intent.putExtra("recommand_data", notAddScene);
        intent.putExtra("recommand_type", isManual ? 0 : 1);
        // The context must be an Activity, or the cast throws; 3 is the request code.
        ActivityUtils.startActivity((Activity) mContext, intent, 3, false);
    }


    /**
     * The second entry's label reflects the current state: the disable label when enabled,
     * otherwise the touch label. Choosing it flips the flag on the passed bean first, sends the
     * update, then posts the list refresh for the row position at once, before the server reply
     * arrives.
     */
    private void handleOnSmartNormalItemClick(Context mContext, final SmartSceneBean smartSceneBean, final boolean isManual, final int position) {
        FamilyDialogUtils.showBottomChooseDialog(mContext, new String[]{mContext.getResources().getString(R.string.edit), smartSceneBean.isEnabled() ? mContext.getResources().getString(R.string.ty_disable) : mContext.getResources().getString(R.string.ty_touch)}, new FamilyDialogUtils.SingleChooseListener() {
            @Override
            public void onChoose(int which) {
                switch (which) {
                    case 0:
                        // Editing from this chooser always passes isAuto as false.
                        goEditScene(mContext, smartSceneBean, false, isManual);
                        break;
                    case 1:
                        smartSceneBean.setEnabled(!smartSceneBean.isEnabled());
                        switchSmartClick(mContext, smartSceneBean);
                        TuyaSmartSdk.getEventBus().post(new SceneUIListRefreshEventModel(position));
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Records one of two stat events depending on the new enabled value, then sends the update.
     * The flag must already be flipped by the caller.
     */
    private void switchSmartClick(Context mContext, SmartSceneBean sceneBean) {
        if (sceneBean.isEnabled()) {
            if (statService != null) {
                statService.event("4E4qq5oF9Xtm4RS51VbIn");
            }
        } else {
            if (statService != null) {
                statService.event("4BLsLTOqS52dfV04KBOva");
            }
        }
        updateSmartEnable(mContext, sceneBean);
    }

    /**
     * Copies the fields the scene SDK needs into a fresh SceneBean. The enabled flag selects
     * enableScene or disableScene. On success, both the matching entry in the smart list and the
     * entry found by id are set to the new state. On error, only a tip is shown and the caller's
     * already-flipped flag is left as is.
     */
    private void updateSmartEnable(Context mContext, final SmartSceneBean smartSceneBean) {
        SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(smartSceneBean.getActions());
        sceneBean.setBackground(smartSceneBean.getBackground());
        sceneBean.setCode(smartSceneBean.getCode());
        sceneBean.setConditions(smartSceneBean.getConditions());
        sceneBean.setEnabled(smartSceneBean.isEnabled());
        sceneBean.setStickyOnTop(smartSceneBean.isTop());
        sceneBean.setId(smartSceneBean.getId());
        sceneBean.setName(smartSceneBean.getName());
        if (sceneBean.isEnabled()) {
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).enableScene(sceneBean.getId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    NetworkErrorHandler.showErrorTip(mContext, code, error);
                }

                @Override
                public void onSuccess() {
                    // Linear scan by id that stops at the first match.
                    // refreshCacheSmartSceneEnable then sets the flag again through the id lookup.
                    for (int i = 0; i < SceneDataModelManager.getInstance().getSmartSceneBeans().size(); i++) {
                        SmartSceneBean smartSceneBean1 = SceneDataModelManager.getInstance().getSmartSceneBeans().get(i);
                        if (TextUtils.equals(smartSceneBean1.getId(), smartSceneBean.getId())) {
                            smartSceneBean1.setEnabled(true);
                            break;
                        }
                    }
                    refreshCacheSmartSceneEnable(smartSceneBean.getId(), true);
                    L.i("SCENELISTMODEL", "scene");
                }
            });


        } else {
            List<SceneCondition> conditions = sceneBean.getConditions();
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).disableScene(sceneBean.getId(), new IResultCallback() {
                @Override
                public void onError(String code, String error) {
                    NetworkErrorHandler.showErrorTip(mContext, code, error);
                }

                @Override
                public void onSuccess() {
                    for (int i = 0; i < SceneDataModelManager.getInstance().getSmartSceneBeans().size(); i++) {
                        SmartSceneBean smartSceneBean1 = SceneDataModelManager.getInstance().getSmartSceneBeans().get(i);
                        if (TextUtils.equals(smartSceneBean1.getId(), smartSceneBean.getId())) {
                            smartSceneBean1.setEnabled(false);
                            break;
                        }
                    }
                    refreshCacheSmartSceneEnable(smartSceneBean.getId(), false);
                }
            });
        }
    }

    /**
     * Does nothing when the id is not in the cache.
     */
    private void refreshCacheSmartSceneEnable(String id, boolean enable) {
        SmartSceneBean smartSceneBeanBySceneId = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(id);
        if (smartSceneBeanBySceneId != null) {
            smartSceneBeanBySceneId.setEnabled(enable);

        }
    }

    /**
     * Non-admins, or a missing home bean, get the no-permission dialog. Otherwise the geofence
     * check runs again. Manual scenes go straight to the manual editor. Smart scenes with geofence
     * conditions need location permission; without it only the permission activity is opened, with
     * request code 16, and the editor is not.
     */
    private void goEditScene(final Context mContext, final SmartSceneBean item, boolean isAuto, boolean isManual) {
        final HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean == null || !homeBean.isAdmin()) {
            showNoPermissionDialog(mContext);
        } else {
            if (isNotSupportGeo(mContext, item.getConditions())) {
                return;
            }
            if (isManual) {
                gotoEditManualScene(mContext, item, isAuto);
            } else {
                if (SceneUtil.isContainGeoFencing(item.getConditions())) {
                    if (PermissionUtil.checkGeoLocationPermission(mContext)) {
                        gotoEditSmartScene(mContext, item, isAuto);
                    } else {
                        UrlRouter.execute(UrlRouter.makeBuilder(mContext, "request_permission_activity", new Bundle(), REQUEST_CODE_OPEN_ADD_GEO_CONDITION_ACTIVITY));
                    }
                } else {
                    gotoEditSmartScene(mContext, item, isAuto);
                }
            }
        }
    }

    /**
     * If the scene id is cached, the cached copy becomes the current edit bean. Otherwise the
     * current edit bean keeps whatever was set earlier. Only the isAuto flag and the background
     * are passed; 0 is the request code.
     */
    private void gotoEditSmartScene(Context mContext, SmartSceneBean notAddScene, boolean isAuto) {
        if (null == notAddScene) return;
        Intent intent = new Intent();
        SmartSceneBean sceneBeanBySceneId = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(notAddScene.getId());
        if (null != sceneBeanBySceneId) {
            //添加已知的场景 恢复数据
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBeanBySceneId);
        }
        intent.putExtra("extra_isSmartCreate", isAuto);
        intent.putExtra("imageUri", notAddScene.getBackground());
        if (mSceneEditService != null) {
            mSceneEditService.gotoSmartEditActivity((Activity) mContext, intent, 0);
        }
    }

    /**
     * Returns true, after showing the not-supported dialog, when the conditions contain geofencing
     * and CountryUtils.isForeign() is false. Every caller stops on true.
     */
    private boolean isNotSupportGeo(Context mContext, List<SceneCondition> lists) {
        //不支持的地理围栏类型
        if (SceneUtil.isContainGeoFencing(lists) && !CountryUtils.isForeign()) {
            FamilyDialogUtils.showConfirmAndCancelDialog(mContext, mContext.getString(R.string.scene_android_not_support), "", new FamilyDialogUtils.ConfirmListener() {
                @Override
                public void onConfirmClick() {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * Needs a home bean and a scene id, otherwise it returns silently. A full-page loader covers
     * the detail fetch and is hidden in both callbacks. On success the fetched detail runs. On
     * error the list bean runs instead, so execution still proceeds from local data.
     */
    private void handleOnManualNormalItemClick(final Context mContext, final SmartSceneBean sceneBean) {
        final HomeBean homeBean = TuyaHomeSdk.newHomeInstance(SceneUtil.getHomeId()).getHomeBean();
        if (homeBean == null || sceneBean.getId() == null) {
            return;
        }
        ProgressUtils.showLoadingViewFullPage(mContext);

        SceneDataModelManager.getInstance().getSceneDetail(sceneBean.getId(), new SceneCacheDataManager.SceneDataDetailRequestListener() {
            @Override
            public void onSuc(SmartSceneBean sceneDetail) {
                ProgressUtils.hideLoadingViewFullPage();
                execute(mContext, sceneDetail, homeBean.isAdmin());
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtils.hideLoadingViewFullPage();
                // Mirrors the first guard in execute: a bean with an empty id but a non-empty code
                // is not run and gets no tip.
                if ((TextUtils.isEmpty(sceneBean.getId()) && !TextUtils.isEmpty(sceneBean.getCode())))
                    return;
                int canExecute = canSceneExecute(sceneBean);
                // Suppresses the error tip for admins when the scene is classified as all-removed
                // or uncached, because execute will send them to the editor instead.
                if ((canExecute == SceneClickExecuteManager.EXECUTE_ALL_REMOVE || canExecute == EXECUTE_DEFAULT) && homeBean.isAdmin()) {

                } else {
                    NetworkErrorHandler.showErrorTip(mContext, errorCode, errorMessage);
                }
                execute(mContext, sceneBean, homeBean.isAdmin());
            }
        });
    }


    /**
     * Classifies the scene and either redirects, toasts, or runs it. The passed bean's action list
     * is swapped for working copies during the run and restored to the original elements at the
     * end.
     */
    private void execute(final Context mContext, SmartSceneBean sceneBean, boolean isAdmin) {

        // Beans with an empty id and a non-empty code are never run.
        if ((TextUtils.isEmpty(sceneBean.getId()) && !TextUtils.isEmpty(sceneBean.getCode())))
            return;
        // Classification reads the cached copy looked up by id, not the passed bean, so an
        // uncached id yields EXECUTE_DEFAULT.
        int canExecute = canSceneExecute(sceneBean);
        // Ends up as EXECUTE_OK, a string resource id to toast, or -1 when nothing is shown.
        int result = EXECUTE_DEFAULT;
        switch (canExecute) {
            // For both the uncached and the all-removed case, admins go to the manual editor and
            // others get the no-permission dialog; result stays -1, so no toast follows.
            case SceneClickExecuteManager.EXECUTE_DEFAULT:
                if (isAdmin) {
                    gotoEditManualScene(mContext, sceneBean, false);
                } else {
                    showNoPermissionDialog(mContext);
                }
                break;
            case SceneClickExecuteManager.EXECUTE_ALL_OFFLINE:
                result = com.tuyasmart.stencil.R.string.ty_smart_scene_all_device_offline;
                break;
            case SceneClickExecuteManager.EXECUTE_ALL_REMOVE:
                if (isAdmin) {
                    gotoEditManualScene(mContext, sceneBean, false);
                } else {
                    showNoPermissionDialog(mContext);
                }
                break;
            case SceneClickExecuteManager.EXECUTE_ILL:
                result = com.tuyasmart.stencil.R.string.ty_smart_scene_all_device_abnor;
                break;
            case SceneClickExecuteManager.EXECUTE_OK:
                result = SceneClickExecuteManager.EXECUTE_OK;
                break;
            default:
                break;
        }

        if (result == EXECUTE_OK) {

            // cachedSceneTasks is a snapshot used to compute the flags and to restore the list at
            // the end. sceneTasks becomes the working list that the removals below shrink.
            final List<SceneTask> actions = sceneBean.getActions();
            final List<SceneTask> cachedSceneTasks = new ArrayList<>();
            final List<SceneTask> sceneTasks = new ArrayList<>();

            if (actions == null) {
                return;
            }
            sceneTasks.addAll(actions);
            cachedSceneTasks.addAll(actions);
            final List<SceneTask> pushTasks = new ArrayList<>();

            // App push, mobile voice and SMS actions are collected so they can be stripped from
            // the working list. They remain in the snapshot and return with the final restore.
            for (final SceneTask task : actions) {
                if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger") || TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend") || TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                    pushTasks.add(task);
                }
            }
            // Swapping in the copy first keeps the removals from touching the list object the bean
            // held before.
            sceneBean.setActions(sceneTasks);
            sceneBean.getActions().removeAll(pushTasks);
            if (sceneBean.getActions() != null) {
                sceneBean.getActions().removeAll(pushTasks);
            }

            // The execute screen receives the bean after notification tasks are stripped but
            // before locally handled Zigbee tasks are removed, so it still lists those.
            showExecuteDialog(mContext, sceneBean);

            // The flags below are computed over every original action, notification tasks
            // included.
            List<SceneTask> localTasks = new ArrayList<>();
            boolean zigbeeExecute = false;
            boolean isExecutorScene = false;
            boolean allSubDevOnline = true;
            boolean isHasIr = false;
            for (final SceneTask task : cachedSceneTasks) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                //zigbee
                if (deviceBean != null && deviceBean.isZigBeeSubDev() && deviceBean.getIsLocalOnline() && SceneUtil.isLocalSceneTask(task)) {
                    localTasks.add(task);
                    zigbeeExecute = true;
                }
                // Any special-type executor forces the cloud-plus-BLE path further down.
                if (SceneTaskManager.getInstance().taskIsSpecialType(task.getActionExecutor())) {
                    isExecutorScene = true;
                }
                if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                    // The group entity id must parse as a long, or parseLong throws.
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                    if (groupBean == null) {
                        continue;
                    }
                    List<DeviceBean> groupDeviceList = groupBean.getDeviceBeans();
                    // A missing or empty group leaves allSubDevOnline untouched; any member that
                    // is not locally online clears it.
                    if (groupDeviceList == null || groupDeviceList.isEmpty()) {
                        continue;
                    }
                    for (DeviceBean deviceBeanDev : groupDeviceList) {
                        if (!deviceBeanDev.getIsLocalOnline()) {
                            allSubDevOnline = false;
                        }
                    }
                } else if (SceneUtil.isOnlyServerExecute(task.getActionExecutor()) || (deviceBean == null && !task.isDevDelMark()) || (deviceBean != null && !deviceBean.getIsLocalOnline()) || (deviceBean != null && deviceBean.isVirtual())) {
                    // A task also clears allSubDevOnline when its executor is server-only, its
                    // device is missing without a delete mark, or its device is locally offline or
                    // virtual.
                    allSubDevOnline = false;
                }
                if (TextUtils.equals("irIssueVii", task.getActionExecutor()) || TextUtils.equals("irIssue", task.getActionExecutor())) {
                    isHasIr = true;
                }
            }

            // Uses list equality, so the removed elements are the same task objects taken from the
            // snapshot.
            sceneBean.getActions().removeAll(localTasks);

            // For new local scenes, the remaining working actions are used, or the Zigbee tasks
            // when none remain. Only dpIssue, toggle and dpStep tasks are tried, and the loop
            // stops at the first one newLocalSceneExecute accepts. executeLocalZigbee is not
            // called on this branch.
            if (sceneBean.isNewLocalScene()) {
                //scene and zigbee task
                List<SceneTask> zigbeeTasks = new ArrayList<>();
                if (!sceneBean.getActions().isEmpty()) {
                    zigbeeTasks.addAll(sceneBean.getActions());
                } else {
                    zigbeeTasks.addAll(localTasks);
                }
                for (SceneTask task : zigbeeTasks) {
                    boolean isWifi = TextUtils.equals(task.getActionExecutor(), "dpIssue") || TextUtils.equals(task.getActionExecutor(), "toggle") || TextUtils.equals(task.getActionExecutor(), "dpStep");
                    if (isWifi) {
                        if (SceneUtil.newLocalSceneExecute(task, sceneBean.getId())) {
                            break;
                        }
                    }
                }
            } else {
                // Decision table after the Zigbee send. Any special task sends cloud execution
                // plus local BLE. Otherwise, with some device not locally online, cloud plus BLE
                // is used when actions remain and the network is usable, or when an IR task
                // exists; else the send is local only. With everything online, IR tasks still go
                // to the cloud, and the rest run locally. Example: all devices online, no IR →
                // localExecute only.
                if (zigbeeExecute) {
                    executeLocalZigbee(localTasks);
                }
                if (isExecutorScene) {
                    executeScene(sceneBean);
                    localAllBleExecute(sceneBean.getActions());
                } else if (!allSubDevOnline) {
                    //其他场景 根据条件判断
                    if (!sceneBean.getActions().isEmpty() && NetUtils.isNetSystemUsable(mContext)) {
                        executeScene(sceneBean);
                        localAllBleExecute(sceneBean.getActions());
                    } else if (isHasIr) {
                        // 含红外任务时也走云端执行
                        executeScene(sceneBean);
                        localAllBleExecute(sceneBean.getActions());
                    } else {
                        localExecute(sceneBean.getActions());
                    }
                } else {
                    // 含红外任务时也走云端执行
                    if (isHasIr) {
                        executeScene(sceneBean);
                        localAllBleExecute(sceneBean.getActions());
                    } else {
                        localExecute(sceneBean.getActions());
                    }
                }
            }
            // Restores the full original element list, including the notification and Zigbee
            // tasks, onto the bean.
            sceneBean.setActions(cachedSceneTasks);
        } else if (result != -1) {
            // Here result is a string resource id from the offline or abnormal cases.
            ToastUtil.showToast(mContext, result);
        }

    }

    /**
     * Runs each task directly, without the cloud. Group tasks with a mesh id and type 1 go to sig
     * mesh when a sig mesh bean exists for that id, and to plain mesh otherwise; other groups use
     * the generic group send. Local-capable device tasks use the BLE timer for BLE mesh devices,
     * and a direct Wi‑Fi send otherwise.
     */
    private void localExecute(List<SceneTask> actions) {
        for (int i = 0; i < actions.size(); i++) {
            SceneTask task = actions.get(i);
            if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                if (groupBean == null) {
                    continue;
                }
                // The task's property map is wrapped and re-serialized as the JSON command string.
                JSONObject object = new JSONObject(task.getExecutorProperty());
                if (!TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1) {
                    if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null) {
                        SceneLocalExecuteUtils.sigMeshGoupExecute(groupBean, object.toJSONString());
                    } else {
                        SceneLocalExecuteUtils.meshGoupExecute(groupBean, object.toJSONString());
                    }
                } else {
                    SceneLocalExecuteUtils.groupExecute(groupBean, object.toJSONString());
                }
            } else if (SceneTaskManager.getInstance().taskIsCanLocalExecute(task.getActionExecutor())) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (deviceBean == null) {
                    continue;
                }
                JSONObject object = new JSONObject(task.getExecutorProperty());
                if (deviceBean.isBleMesh()) {
                    // The delay uses the task's index in the whole list, skipped tasks included;
                    // the third entry (i = 2) waits 700 ms.
                    localBleExecute(deviceBean, object.toJSONString(), 350 * i);
                } else {
                    if (TextUtils.equals("irIssueVii", task.getActionExecutor())) {
                        // decodeRaw works on a copy of the property map, not on the task's own
                        // map, before the command is serialized.
                        Map<String, Object> map = new HashMap<>();
                        map.putAll(task.getExecutorProperty());
                        SceneLocalExecuteUtils.decodeRaw(deviceBean.devId, map);
                        SceneLocalExecuteUtils.wifiDeviceExecute(deviceBean.devId, new JSONObject(map).toJSONString());
                    } else {
                        SceneLocalExecuteUtils.wifiDeviceExecute(deviceBean.devId, object.toJSONString());
                    }
                }
            }
        }
    }


    /**
     * 本地所有蓝牙设备的执行
     * 设备 组 蓝牙网关设备
     *
     * @param actions
     */
    private void localAllBleExecute(List<SceneTask> actions) {
        // Runs alongside cloud execution. localBleExecute ignores null and non-BLE devices, so
        // only BLE targets are actually sent here. The delay is 350 ms times the task's index in
        // the list.
        if (actions == null || actions.isEmpty()) return;
        for (int i = 0; i < actions.size(); i++) {
            SceneTask task = actions.get(i);
            if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
                //tuya mesh group command
                localBleGroupExecute(task);
            } else if (SceneTaskManager.getInstance().taskIsCanLocalExecute(task.getActionExecutor())) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                JSONObject object = new JSONObject(task.getExecutorProperty());
                localBleExecute(deviceBean, object.toJSONString(), 350 * i);
            }
        }
    }

    /**
     * 本地支持的蓝牙的组执行
     * 组群里的每个设备间隔350ms进行控制
     */
    private void localBleGroupExecute(SceneTask task) {
        // The entity id must parse as a long. Only mesh groups of type 1 are handled; other groups
        // are skipped.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
        if (groupBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1) {
            JSONObject object = new JSONObject(task.getExecutorProperty());
            List<DeviceBean> deviceBeanList = groupBean.getDeviceBeans();
            if (deviceBeanList == null) {
                return;
            }
            for (int i = 0; i < deviceBeanList.size(); i++) {
                // Member delays restart at zero for each group. Four members are sent at 0, 350,
                // 700 and 1050 ms, independently of the outer task index.
                localBleExecute(deviceBeanList.get(i), object.toJSONString(), 350 * i);
            }
        }
    }


    /**
     * 执行蓝牙设备类型的本地执行
     *
     * @param deviceBean
     */
    private void localBleExecute(final DeviceBean deviceBean, final String command, int delay) {
        // A null device is ignored. BLE mesh devices are sent only when locally online and only if
        // they are blue mesh or sig mesh. Single BLE devices are sent only when not cloud-online.
        // All other device kinds schedule nothing.
        if (deviceBean == null) {
            return;
        }
        if (deviceBean.isBleMesh()) {
            if (!deviceBean.getIsLocalOnline()) {
                return;
            }
            TimerTask task = null;
            if (deviceBean.isBlueMesh()) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        SceneLocalExecuteUtils.meshDeviceExecute(deviceBean, command);
                    }
                };
            } else if (deviceBean.isSigMesh()) {
                task = new TimerTask() {
                    @Override
                    public void run() {
                        SceneLocalExecuteUtils.sigMeshDeviceExecute(deviceBean, command);
                    }
                };
            }
            if (task != null) {
                // Scheduled on the shared timer thread, so the command runs after delay
                // milliseconds and off the calling thread.
                mCommandTimer.schedule(task, delay);
            }
        } else if (deviceBean.isSingleBle()) {
            //云端在线不单独进行处理
            if (DeviceStatusUtil.isSingleBleCloudOnline(deviceBean)) {
                return;
            }
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    SceneLocalExecuteUtils.wifiDeviceExecute(deviceBean.devId, command);
                }
            };
            mCommandTimer.schedule(task, delay);
        }
    }


    /**
     * 执行
     */

    private void executeScene(SmartSceneBean sceneBean) {
        // Triggers cloud execution by scene id. Both callbacks are empty, so no result is reported
        // from here.
        TuyaHomeSdk.newSceneInstance(sceneBean.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    private void executeLocalZigbee(List<SceneTask> zigbeeTasks) {
        // Reinitializes the Zigbee manager with empty condition and task lists before each local
        // run.
        SceneZigbeeManager.init(new ArrayList<SceneCondition>(), new ArrayList<SceneTask>());
        SceneZigbeeManager.getTuyaZigBeeLocalScene().executeLocalScene(zigbeeTasks, new IResultCallback() {
            @Override
            public void onError(String code, String error) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Uses the activity class name supplied by SceneMainService when it is present and non-empty,
     * and starts it through reflection. When the service is missing, the name is empty, or the
     * class cannot be loaded, MatrixSceneExecuteActivity is used instead. Request code 5 is used
     * in both cases.
     */
    private void showExecuteDialog(Context mContext, SmartSceneBean sceneBean) {
        try {
            SceneMainService service = (SceneMainService) MicroContext.getServiceManager().findServiceByInterface(SceneMainService.class.getName());
            if (service != null && !TextUtils.isEmpty(service.getSceneExecuteActivity())) {
                Class cls = Class.forName(service.getSceneExecuteActivity());
                Intent intent = new Intent(mContext, cls);
                intent.putExtra(EXTRA_EXECUTE_SCENE, JSONObject.toJSONString(sceneBean));
                ActivityUtils.startActivity((Activity) mContext, intent, 5, false);
            } else {
                gotoLocalExcuteActivity(mContext, sceneBean);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            gotoLocalExcuteActivity(mContext, sceneBean);
        }
    }

    private void gotoLocalExcuteActivity(Context mContext, SmartSceneBean sceneBean) {
        Intent intent = new Intent(mContext, MatrixSceneExecuteActivity.class);
        intent.putExtra(EXTRA_EXECUTE_SCENE, JSONObject.toJSONString(sceneBean));
        ActivityUtils.startActivity((Activity) mContext, intent, 5, false);
    }

    /**
     * Passes a null listener, so the dialog only offers the acknowledge label.
     */
    private void showNoPermissionDialog(Context mContext) {
        FamilyDialogUtils.showConfirmDialog(mContext,
                mContext.getString(R.string.ty_member_not_operate),
                mContext.getString(R.string.ty_contact_manager),
                mContext.getString(R.string.got_it), null);
    }

    /**
     * Looks up the cached copy by id, so a scene missing from the cache classifies as
     * EXECUTE_DEFAULT.
     */
    private int canSceneExecute(SceneMenuBean sceneMenuBean) {
        SmartSceneBean smartSceneBean = getSceneInfo(sceneMenuBean);
        return analisysSceneCanExecute(smartSceneBean);
    }

    /**
     * Rule enable/disable and group tasks count as runnable unless they carry a delete mark. Other
     * tasks count as removed when the device is missing or marked, as offline when getIsOnline is
     * false, and as runnable otherwise. Any runnable task gives OK. Otherwise offline plus removed
     * gives ILL, offline only gives ALL_OFFLINE, and removed only gives ALL_REMOVE. Example: one
     * offline device and one deleted device gives ILL; adding an unmarked ruleEnable task turns it
     * into OK.
     */
    private static int analisysSceneCanExecute(SmartSceneBean mSmartSceneBean) {
        if (null != mSmartSceneBean && null != mSmartSceneBean.getActions()) {
            boolean isAllNorForbid = false;
            boolean isAllDeviceOffline = false;
            boolean isAllDeviceRemoved = false;
            for (SceneTask sceneTask : mSmartSceneBean.getActions()) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(sceneTask.getEntityId());
                boolean isForbid = TextUtils.equals(sceneTask.getActionExecutor(), "ruleEnable")
                        || TextUtils.equals(sceneTask.getActionExecutor(), "ruleDisable")
                        || TextUtils.equals(sceneTask.getActionExecutor(), "deviceGroupDpIssue");
                if (!isForbid || sceneTask.isDevDelMark()) {
                    if (deviceBean == null || sceneTask.isDevDelMark()) {
                        isAllDeviceRemoved = true;
                        continue;
                    } else if (!deviceBean.getIsOnline()) {
                        isAllDeviceOffline = true;
                        continue;
                    }
                }

                isAllNorForbid = true;
            }

            if (isAllNorForbid) {
                return EXECUTE_OK;
            } else if (isAllDeviceOffline) {
                if (isAllDeviceRemoved) return EXECUTE_ILL;
                else return EXECUTE_ALL_OFFLINE;
            } else {
                if (isAllDeviceRemoved) return EXECUTE_ALL_REMOVE;
            }
            // Reached when the action list is empty.
            return EXECUTE_ILL;
        }
        return EXECUTE_DEFAULT;
    }

    /**
     * Same restore-then-open flow as gotoEditSmartScene, but it opens the manual editor, with
     * request code 0.
     */
    private void gotoEditManualScene(Context mContext, SmartSceneBean notAddScene, boolean isSmartCreate) {
        if (null == notAddScene) return;
        Intent intent = new Intent();
        SmartSceneBean sceneBeanBySceneId = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(notAddScene.getId());
        if (null != sceneBeanBySceneId) {
            //添加已知的场景 恢复数据
            SceneDataModelManager.getInstance().setCurEditSmartSceneBean(sceneBeanBySceneId);
        }
        intent.putExtra("extra_isSmartCreate", isSmartCreate);
        intent.putExtra("imageUri", notAddScene.getBackground());
        if (mSceneEditService != null) {
            mSceneEditService.gotoManulEditActivity((Activity) mContext, intent, 0);
        }
    }

    /**
     * Returns null when the id is not in the cache.
     */
    private SmartSceneBean getSceneInfo(SceneMenuBean sceneMenuBean) {
        SmartSceneBean mSmartSceneBeanCache = SceneDataModelManager.getInstance().getSmartSceneBeanBySceneId(sceneMenuBean.getId());
        return mSmartSceneBeanCache;
    }

}
