// Stand-in for the vendor SDK's scene APIs (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.device.bean.SchemaBean;
import com.tuya.smart.android.device.bean.ValueSchemaBean;
import com.tuya.smart.home.sdk.api.ITuyaHomeScene;
import com.tuya.smart.home.sdk.api.ITuyaHomeSceneManager;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.FunctionDataPoint;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.bean.scene.condition.GeoType;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Scenes {
    static final int ENTITY_TYPE_GEOFENCE = 10;
    static final String NO_CITY = "CITY_NOT_FOUND";
    static final String NO_RECOMMEND = "RECOMMEND_NOT_EXIST";

    private static ConditionListBean condition(int entityType, String name, String subIds) {
        ConditionListBean b = new ConditionListBean();
        b.setEntityType(entityType);
        b.setEntityName(name);
        b.setEntitySubIds(subIds);
        return b;
    }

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
        /** The kinds of condition the stand-in cloud evaluates: device dps, timers, weather and geofences. */
        @Override
        public void getConditionListAll(long homeId, boolean fahrenheit, String windSpeedUnit, ITuyaResultCallback<List<ConditionListBean>> callback) {
            // The fahrenheit and windSpeedUnit arguments are ignored, and every existing home gets
            // the same five entries.
            if (Cloud.home(homeId) == null) {
                Cloud.post(() -> callback.onError(Homes.NO_HOME, "The home does not exist"));
                return;
            }
            List<ConditionListBean> list = new ArrayList<>();
            list.add(condition(SceneCondition.ENTITY_TYPE_DEVICE, "设备", null));
            list.add(condition(SceneCondition.ENTITY_TYPE_TIMER, "定时", "timer"));
            list.add(condition(SceneCondition.ENTITY_TYPE_WEATHER, "温度", "temp"));
            list.add(condition(SceneCondition.ENTITY_TYPE_WEATHER, "湿度", "humidity"));
            list.add(condition(ENTITY_TYPE_GEOFENCE, "地理围栏", "geofence"));
            Cloud.post(() -> callback.onSuccess(list));
        }

        /** One entry per dp of the device's schema, with the values a condition can compare against. */
        @Override
        public void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback) {
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null) {
                Cloud.post(() -> callback.onError(Devices.NO_DEVICE, "The device is not bound"));
                return;
            }
            List<TaskListBean> list = new ArrayList<>();
            for (SchemaBean s : d.getSchemaMap().values()) {
                TaskListBean t = new TaskListBean();
                t.setDpId(Long.parseLong(s.id));
                t.setId(Long.parseLong(s.id));
                t.setName(d.getDpName().containsKey(s.id) ? d.getDpName().get(s.id) : s.code);
                t.setType(s.schemaType);
                t.setEntityType(SceneCondition.ENTITY_TYPE_DEVICE);
                JSONObject p = JSON.parseObject(s.property);
                HashMap<Object, String> tasks = new HashMap<>();
                if ("bool".equals(s.schemaType)) {
                    tasks.put(true, "开");
                    tasks.put(false, "关");
                    t.setOperators(java.util.Collections.singletonList("=="));
                } else if ("enum".equals(s.schemaType) && p.getJSONArray("range") != null) {
                    for (Object v : p.getJSONArray("range")) tasks.put(v, String.valueOf(v));
                    t.setOperators(java.util.Collections.singletonList("=="));
                } else if ("value".equals(s.schemaType)) {
                    t.setValueSchemaBean(p.toJavaObject(ValueSchemaBean.class));
                    t.setOperators(java.util.Arrays.asList("<", "==", ">"));
                }
                t.setTasks(tasks);
                list.add(t);
            }
            Cloud.post(() -> callback.onSuccess(list));
        }

        /** The device with one function per writable dp of its schema. */
        @Override
        public void getDeviceTaskFunctionList(String devId, ITuyaResultCallback<List<FunctionListBean>> callback) {
            DeviceBean d = Cloud.devices.get(devId);
            if (d == null) {
                Cloud.post(() -> callback.onError(Devices.NO_DEVICE, "The device is not bound"));
                return;
            }
            List<FunctionDataPoint> points = new ArrayList<>();
            for (SchemaBean s : d.getSchemaMap().values()) {
                if (!s.mode.contains("w")) continue;
                FunctionDataPoint f = new FunctionDataPoint();
                f.setDpId(Long.parseLong(s.id));
                f.setName(d.getDpName().containsKey(s.id) ? d.getDpName().get(s.id) : s.code);
                f.setType(s.schemaType);
                JSONObject p = JSON.parseObject(s.property);
                List<Object> keys = new ArrayList<>();
                List<String> values = new ArrayList<>();
                if ("bool".equals(s.schemaType)) {
                    keys.addAll(java.util.Arrays.asList(true, false));
                    values.addAll(java.util.Arrays.asList("开", "关"));
                } else if ("enum".equals(s.schemaType) && p.getJSONArray("range") != null) {
                    for (Object v : p.getJSONArray("range")) {
                        keys.add(v);
                        values.add(String.valueOf(v));
                    }
                } else if ("value".equals(s.schemaType)) {
                    f.setValueSchemaBean(p.toJavaObject(ValueSchemaBean.class));
                }
                f.setRangeKeys(keys);
                f.setRangeValues(values);
                points.add(f);
            }
            FunctionListBean bean = new FunctionListBean();
            bean.setDevId(devId);
            bean.setName(d.getName());
            bean.setFunctionList(points);
            List<FunctionListBean> list = new ArrayList<>();
            list.add(bean);
            Cloud.post(() -> callback.onSuccess(list));
        }

        /** The functions of a group are those of its members' product. */
        @Override
        public void getDeviceTaskFunctionListByGoup(String groupId, ITuyaResultCallback<List<FunctionListBean>> callback) {
            GroupBean g = Cloud.groups.get(Long.parseLong(groupId));
            if (g == null || g.getDeviceBeans().isEmpty()) {
                Cloud.post(() -> callback.onError("GROUP_NOT_EXIST", "The group has no devices"));
                return;
            }
            getDeviceTaskFunctionList(g.getDeviceBeans().get(0).getDevId(), callback);
        }

        @Override
        public void getCityByLatLng(String lon, String lat, ITuyaResultCallback<PlaceFacadeBean> callback) {
            // City lookups always fail with NO_CITY, whatever the coordinates, country code or
            // city index, so no place data ever reaches the caller.
            Cloud.post(() -> callback.onError(NO_CITY, "The stand-in cloud has no city data"));
        }

        @Override
        public void getCityListByCountryCode(String countryCode, ITuyaResultCallback<List<PlaceFacadeBean>> callback) {
            Cloud.post(() -> callback.onError(NO_CITY, "The stand-in cloud has no city data"));
        }

        @Override
        public void getCityByCityIndex(long cityId, ITuyaResultCallback<PlaceFacadeBean> callback) {
            Cloud.post(() -> callback.onError(NO_CITY, "The stand-in cloud has no city data"));
        }

        @Override
        public SceneCondition createGeoFenceCondition(double lat, double lng, int radius, String address, GeoType type) {
            SceneCondition c = new SceneCondition();
            c.setEntityType(ENTITY_TYPE_GEOFENCE);
            c.setEntityId("geofence");
            c.setEntityName(address);
            c.setEntitySubIds("geofence");
            List<Object> expr = new ArrayList<>();
            expr.add(java.util.Arrays.asList("$action", "==", type.getType()));
            c.setExpr(expr);
            ConditionExtraInfoBean extra = new ConditionExtraInfoBean();
            Map<String, Object> center = new HashMap<>();
            center.put("latitude", lat);
            center.put("longitude", lng);
            extra.setCenter(center);
            extra.setRadius(radius);
            extra.setGeotitle(address);
            c.setExtraInfo(extra);
            return c;
        }

        @Override
        public void recommendSceneRemove(long homeId, long recommendId, String source, IResultCallback callback) {
            // All three recommendation calls fail with NO_RECOMMEND and change no stored scene.
            Cloud.fail(callback, NO_RECOMMEND, "The stand-in cloud recommends no scenes");
        }

        @Override
        public void recommendSceneSave(long homeId, long recommendId, SceneBean scene, IResultCallback callback) {
            Cloud.fail(callback, NO_RECOMMEND, "The stand-in cloud recommends no scenes");
        }

        @Override
        public void recommendSceneTrigger(long homeId, long recommendId, String source, IResultCallback callback) {
            Cloud.fail(callback, NO_RECOMMEND, "The stand-in cloud recommends no scenes");
        }

        /** The home's scenes take the given order; others keep theirs. */
        @Override
        public void sortSceneList(long homeId, List<String> sceneIds, IResultCallback callback) {
            if (Cloud.home(homeId) == null) {
                Cloud.fail(callback, Homes.NO_HOME, "The home does not exist");
                return;
            }
            // This reorders Cloud.scenes across all homes. The listed ids that exist come first,
            // in the given order, and putAll then appends the rest in their old order, because
            // putting a key that is already present keeps its place in a LinkedHashMap. For
            // example, scenes a, b and c sorted with ids [c, a] give c, a, b in sorted.
            Map<String, SceneBean> sorted = new java.util.LinkedHashMap<>();
            for (String id : sceneIds) if (Cloud.scenes.containsKey(id)) sorted.put(id, Cloud.scenes.get(id));
            sorted.putAll(Cloud.scenes);
            Cloud.scenes.clear();
            Cloud.scenes.putAll(sorted);
            Cloud.ok(callback);
        }

        @Override
        public void onDestroy() {
        }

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
            // The background argument is not stored on the scene.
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
            // The given bean replaces the stored one whole. Only the id, and the name when the new
            // one is null, carry over from the old scene.
            bean.setId(sceneId);
            if (bean.getName() == null) bean.setName(s.getName());
            Cloud.scenes.put(sceneId, bean);
            Cloud.post(() -> callback.onSuccess(bean));
        }

        /** Runs the actions in order: dps go to devices and group members, delays wait, scene links run or switch scenes. */
        @Override
        public void executeScene(IResultCallback callback) {
            // Success is reported once the actions up to the first delay have run. Later actions
            // run from Cloud's delayed posts, after the callback.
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
                        // For example, minutes "1" and seconds "30" give (60 + 30) * 1000 = 90000
                        // ms, after which run resumes at the next action. The return stops this
                        // pass, so nothing after the delay runs now.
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
                    // A linked scene's actions run nested in this call, whether or not that scene
                    // is enabled.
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
