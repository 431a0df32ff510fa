/*
 * Opens the scene editor's condition and action screens through two services looked up once from
 * the MicroContext service manager. Condition screens get the entity type and sub id of an
 * optional wrapper. Action screens get an Intent whose extras depend on the action executor
 * string. For the push screen some of those extras come from the scene currently being edited in
 * SceneDataModelManager, so that scene should be set before it opens. Executors outside the four
 * handled cases open nothing.
 */
package com.tuya.smart.scene.base.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.api.AbsSceneActionService;
import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import com.tuya.smart.scene.condition.api.AbsSceneConditionService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneActivityManager {
    private AbsSceneConditionService mSceneConditionService;
    private AbsSceneActionService mSceneActionService;

    /**
     * Runs once, on the first getInstance call, when the holder class is initialised; each cast
     * assumes the registered service extends the requested abstract class.
     */
    private SceneActivityManager() {
        mSceneConditionService = (AbsSceneConditionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneConditionService.class.getName());
        mSceneActionService = (AbsSceneActionService) MicroContext.getServiceManager().findServiceByInterface(AbsSceneActionService.class.getName());
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE lazily and only once, so getInstance needs no
     * locking.
     */
    private static class SingleInstance {
        private static final SceneActivityManager INSTANCE = new SceneActivityManager();
    }

    public static SceneActivityManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Without a wrapper the service receives -1 as the entity type and null as the sub id.
     */
    public void gotoConditionActivity(Activity activity, int requestID, String sceneId) {
        mSceneConditionService.openConditionActivity(activity, requestID, sceneId, -1, null);
    }

    /**
     * A null wrapper falls back to the same -1 and null as the three-argument overload.
     */
    public void gotoConditionActivity(Activity activity, int requestID, String sceneId, ConditionBeanWrapper conditionBeanWrapper) {
        mSceneConditionService.openConditionActivity(activity, requestID, sceneId,
                conditionBeanWrapper != null ? conditionBeanWrapper.getEntityType() : -1, conditionBeanWrapper != null ? conditionBeanWrapper.getEntitySubId() : null);
    }

    /**
     * The overloads chain defaults: here no task list, then an empty source type, panel type 1 and
     * boundedPanel false in the next overload; only the dpIssue branch reads those last three.
     */
    public void gotoActionActivity(Activity activity, String actionExecutor, String sceneId, boolean isCreate) {
        gotoActionActivity(activity, actionExecutor, sceneId, isCreate, null);
    }

    public void gotoActionActivity(Activity activity, String actionExecutor, String sceneId, boolean isCreate, List<SceneTask> sceneTaskList) {
        gotoActionActivity(activity, actionExecutor, sceneId, isCreate, sceneTaskList, "", 1, false);
    }

    public void gotoActionActivity(Activity activity, String actionExecutor, String sceneId, boolean isCreate, List<SceneTask> sceneTaskList, String createSceneSourceType, int panelType, boolean boundedPanel) {
        Intent intent = new Intent();
        intent.putExtra("extra_actionExecutor", actionExecutor);
        // The scene id extra is left out for null or empty ids, so receivers see no key rather
        // than an empty string.
        if (!TextUtils.isEmpty(sceneId)) {
            intent.putExtra("extra_scene_id", sceneId);
        }
        switch (actionExecutor) {
            case "delay":
                mSceneActionService.gotoDelayActivity(activity, intent);
                break;
            // Scans the edited scene's actions and flags which notification kinds it already has;
            // each matching executor sets its own flag, so several can be true at once.
            case "appPushTrigger":
                List<SceneTask> sceneTasks = SceneDataModelManager.getInstance().getCurEditSmartSceneBean().getActions();
                if (sceneTasks != null && !sceneTasks.isEmpty()) {
                    for (SceneTask sceneTask : sceneTasks) {
                        if (TextUtils.equals(sceneTask.getActionExecutor(), "mobileVoiceSend")) {
                            intent.putExtra("isChoosePhone", true);
                            continue;
                        }
                        if (TextUtils.equals(sceneTask.getActionExecutor(), "appPushTrigger")) {
                            intent.putExtra("isChoosePush", true);
                            continue;
                        }
                        if (TextUtils.equals(sceneTask.getActionExecutor(), "smsSend")) {
                            intent.putExtra("isChooseSms", true);
                        }
                    }
                }
                intent.putExtra("isCreate", isCreate);
                mSceneActionService.gotoPushOperatorActivity(activity, intent);
                break;
            // Only tasks whose executor starts with rule are kept: ruleTrigger goes to manualTask,
            // any other rule prefix to smartTask. Example: executors ruleTrigger, ruleEnable and
            // delay give one manual task and one smart task, and the delay task is dropped.
            case "ruleEnable":
            case "ruleTrigger":
                List<SceneTask> manualTasks = new ArrayList<>();
                List<SceneTask> smartTasks = new ArrayList<>();
                if (sceneTaskList != null) {
                    for (SceneTask sceneTask : sceneTaskList) {
                        if (!TextUtils.isEmpty(sceneTask.getActionExecutor())
                                && sceneTask.getActionExecutor().startsWith("rule")) {
                            if (TextUtils.equals(sceneTask.getActionExecutor(), "ruleTrigger")) {
                                manualTasks.add(sceneTask);
                            } else {
                                smartTasks.add(sceneTask);
                            }
                        }
                    }
                }
                // Both lists are sent even when they are empty, including when sceneTaskList is
                // null.
                intent.putExtra("manualTask", (Serializable) manualTasks);
                intent.putExtra("smartTask", (Serializable) smartTasks);
                mSceneActionService.gotoActionChooseActivity(activity, intent);
                break;
            // Opens the device choice screen with the onlyWeather type and passes the panel extras
            // taken from the full overload.
            case "dpIssue":
                intent.putExtra("type", "onlyWeather");
                intent.putExtra("createSceneSourceType", createSceneSourceType);
                intent.putExtra("panelType", panelType);
                intent.putExtra("boundedPanel", boundedPanel);
                mSceneActionService.gotoDeviceChooseActivity(activity, intent);
                break;
        }
    }
}
