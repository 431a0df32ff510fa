// Stand-in for the vendor scene bundle's SceneTaskManager (not served by any registry): edits the action list of the scene under edit and knows the action executors; only the members its files call.
package com.tuya.smart.scene.base.manager;

import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SceneTaskManager {

    /** The executors the bundle can show and run. */
    public static final String[] ACTIONEXECUTORS = {"dpIssue", "deviceGroupDpIssue", "irIssue", "irIssueVii", "ruleTrigger",
            "ruleEnable", "ruleDisable", "delay", "appPushTrigger", "mobileVoiceSend", "smsSend", "toggle", "dpStep"};
    private static final List<String> DEVICE = Arrays.asList("dpIssue", "deviceGroupDpIssue", "irIssue", "irIssueVii", "toggle", "dpStep");
    private static final List<String> LOCAL = Arrays.asList("dpIssue", "deviceGroupDpIssue", "toggle", "dpStep");
    private static final List<String> SPECIAL = Arrays.asList("ruleTrigger", "ruleEnable", "ruleDisable", "delay");

    private static final SceneTaskManager INSTANCE = new SceneTaskManager();

    public static SceneTaskManager getInstance() {
        return INSTANCE;
    }

    private static List<SceneTask> actionsOf(String sceneId) {
        SmartSceneBean bean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (bean == null || !TextUtils.equals(bean.getId(), sceneId)) {
            return null;
        }
        if (bean.getActions() == null) {
            bean.setActions(new ArrayList<SceneTask>());
        }
        return bean.getActions();
    }

    public void sceneTaskUpdate(String sceneId, SceneTask task, int position) {
        List<SceneTask> actions = actionsOf(sceneId);
        if (actions != null && position >= 0 && position < actions.size()) {
            actions.set(position, task);
        }
    }

    public void sceneTaskCreate(String sceneId, SceneTask task) {
        List<SceneTask> actions = actionsOf(sceneId);
        if (actions != null) {
            actions.add(task);
        }
    }

    public void sceneTaskDelete(String sceneId, int position) {
        List<SceneTask> actions = actionsOf(sceneId);
        if (actions != null && position >= 0 && position < actions.size()) {
            actions.remove(position);
        }
    }

    /** Replaces the scene's actions of a kind (1 push/sms/voice, 2 enable/disable automations, 3 run scenes) with the given ones. */
    public void multiTaskUpdate(String sceneId, List<SceneTask> tasks, int type) {
        List<SceneTask> actions = actionsOf(sceneId);
        if (actions == null || tasks == null) {
            return;
        }
        List<String> kind = type == 1 ? Arrays.asList("appPushTrigger", "mobileVoiceSend", "smsSend")
                : type == 2 ? Arrays.asList("ruleEnable", "ruleDisable") : Arrays.asList("ruleTrigger");
        List<SceneTask> old = new ArrayList<>();
        for (SceneTask action : actions) {
            if (kind.contains(action.getActionExecutor())) {
                old.add(action);
            }
        }
        actions.removeAll(old);
        actions.addAll(tasks);
    }

    public boolean taskIsDevice(String executor) {
        return DEVICE.contains(executor);
    }

    public boolean taskIsCanLocalExecute(String executor) {
        return LOCAL.contains(executor);
    }

    public boolean taskIsSpecialType(String executor) {
        return SPECIAL.contains(executor);
    }

    public boolean taskTypeIsKnown(String executor) {
        return Arrays.asList(ACTIONEXECUTORS).contains(executor);
    }
}
