// Stand-in for the vendor SDK's scene APIs (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Scenes {
    private Scenes() {
    }

    static SceneTask task(String executor, String entityId, Map<String, Object> property) {
        SceneTask t = new SceneTask();
        t.setActionExecutor(executor);
        t.setEntityId(entityId);
        t.setExecutorProperty(property);
        return t;
    }

    static final ITuyaHomeSceneManager MANAGER = new ITuyaHomeSceneManager() {
        @Override
        public void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback) {
            if (Cloud.home(homeId) == null) {
                Cloud.post(() -> callback.onError(Homes.NO_HOME, "The home does not exist"));
                return;
            }
            List<SceneBean> list = new ArrayList<>();
            for (Map.Entry<String, Long> e : Cloud.sceneHome.entrySet()) {
                if (e.getValue() == homeId) list.add(Cloud.scenes.get(e.getKey()));
            }
            Cloud.post(() -> callback.onSuccess(list));
        }

        @Override
        public void createScene(long homeId, String name, boolean stickyOnTop, String background, String displayColor, String coverIcon,
                                List<SceneCondition> conditions, List<SceneTask> tasks, List<PreCondition> preConditions, int matchType,
                                ITuyaResultCallback<SceneBean> callback) {
            if (Cloud.home(homeId) == null) {
                Cloud.post(() -> callback.onError(Homes.NO_HOME, "The home does not exist"));
                return;
            }
            if (name == null || name.isEmpty() || tasks == null || tasks.isEmpty()) {
                Cloud.post(() -> callback.onError("SCENE_INVALID", "A scene needs a name and at least one action"));
                return;
            }
            SceneBean scene = new SceneBean();
            scene.setId(String.valueOf(Cloud.newId()));
            scene.setName(name);
            scene.setStickyOnTop(stickyOnTop);
            scene.setDisplayColor(displayColor);
            scene.setCoverIcon(coverIcon);
            scene.setConditions(conditions);
            scene.setActions(tasks);
            scene.setPreConditions(preConditions);
            scene.setMatchType(matchType);
            scene.setEnabled(true);
            Cloud.scenes.put(scene.getId(), scene);
            Cloud.sceneHome.put(scene.getId(), homeId);
            Cloud.post(() -> callback.onSuccess(scene));
        }

        @Override
        public SceneTask createDpTask(String devId, Map<String, Object> dps) {
            return task("dpIssue", devId, new HashMap<>(dps));
        }

        @Override
        public SceneTask createDpGroupTask(long groupId, Map<String, Object> dps) {
            return task("deviceGroupDpIssue", String.valueOf(groupId), new HashMap<>(dps));
        }

        @Override
        public SceneTask createDelayTask(int minutes, int seconds) {
            Map<String, Object> p = new HashMap<>();
            p.put("minutes", String.valueOf(minutes));
            p.put("seconds", String.valueOf(seconds));
            return task("delay", null, p);
        }

        @Override
        public SceneTask createSceneTask(SceneBean scene) {
            boolean auto = scene.getConditions() != null && !scene.getConditions().isEmpty();
            return task(auto ? "ruleEnable" : "ruleTrigger", scene.getId(), new HashMap<>());
        }

        @Override
        public SceneCondition createDevCondition(DeviceBean device, String dpId, Rule rule) {
            return SceneCondition.createDevCondition(device, dpId, rule);
        }

        @Override
        public SceneCondition createTimerCondition(String display, String name, String type, Rule rule) {
            return SceneCondition.createTimerCondition(display, name, type, rule);
        }
    };

    static final class Scene implements ITuyaHomeScene {
        private final String sceneId;

        Scene(String sceneId) {
            this.sceneId = sceneId;
        }

        private SceneBean bean(IResultCallback callback) {
            SceneBean s = Cloud.scenes.get(sceneId);
            if (s == null) Cloud.fail(callback, "SCENE_NOT_EXIST", "The scene does not exist");
            return s;
        }

        @Override
        public void modifyScene(SceneBean bean, ITuyaResultCallback<SceneBean> callback) {
            SceneBean s = Cloud.scenes.get(sceneId);
            if (s == null) {
                Cloud.post(() -> callback.onError("SCENE_NOT_EXIST", "The scene does not exist"));
                return;
            }
            bean.setId(sceneId);
            if (bean.getName() == null) bean.setName(s.getName());
            Cloud.scenes.put(sceneId, bean);
            Cloud.post(() -> callback.onSuccess(bean));
        }

        /** Runs the actions in order: dps go to devices and group members, delays wait, scene links run or switch scenes. */
        @Override
        public void executeScene(IResultCallback callback) {
            SceneBean s = bean(callback);
            if (s == null) return;
            run(s.getActions(), 0);
            Cloud.ok(callback);
        }

        private static void run(List<SceneTask> actions, int index) {
            if (actions == null) return;
            for (int i = index; i < actions.size(); i++) {
                SceneTask t = actions.get(i);
                Map<String, Object> p = t.getExecutorProperty();
                switch (String.valueOf(t.getActionExecutor())) {
                    case "delay":
                        long ms = (Long.parseLong(String.valueOf(p.get("minutes"))) * 60
                                + Long.parseLong(String.valueOf(p.get("seconds")))) * 1000;
                        int next = i + 1;
                        Cloud.postDelayed(() -> run(actions, next), ms);
                        return;
                    case "dpIssue":
                        Cloud.publish(t.getEntityId(), p);
                        break;
                    case "deviceGroupDpIssue":
                        GroupBean g = Cloud.groups.get(Long.parseLong(t.getEntityId()));
                        if (g != null) for (DeviceBean d : g.getDeviceBeans()) Cloud.publish(d.getDevId(), p);
                        break;
                    case "ruleTrigger":
                        SceneBean other = Cloud.scenes.get(t.getEntityId());
                        if (other != null) run(other.getActions(), 0);
                        break;
                    case "ruleEnable":
                    case "ruleDisable":
                        SceneBean rule = Cloud.scenes.get(t.getEntityId());
                        if (rule != null) rule.setEnabled("ruleEnable".equals(t.getActionExecutor()));
                        break;
                    default:
                        // infrared sends (irIssueVii) change no dp state
                }
            }
        }

        @Override
        public void deleteScene(IResultCallback callback) {
            if (bean(callback) == null) return;
            Cloud.scenes.remove(sceneId);
            Cloud.sceneHome.remove(sceneId);
            Cloud.ok(callback);
        }

        @Override
        public void removeScene(IResultCallback callback) {
            deleteScene(callback);
        }

        @Override
        public void enableScene(String sceneId, IResultCallback callback) {
            SceneBean s = Cloud.scenes.get(sceneId);
            if (s == null) {
                Cloud.fail(callback, "SCENE_NOT_EXIST", "The scene does not exist");
                return;
            }
            s.setEnabled(true);
            Cloud.ok(callback);
        }

        @Override
        public void disableScene(String sceneId, IResultCallback callback) {
            SceneBean s = Cloud.scenes.get(sceneId);
            if (s == null) {
                Cloud.fail(callback, "SCENE_NOT_EXIST", "The scene does not exist");
                return;
            }
            s.setEnabled(false);
            Cloud.ok(callback);
        }
    }
}
