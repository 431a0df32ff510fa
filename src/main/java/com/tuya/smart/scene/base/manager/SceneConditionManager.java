/*
 * Edits the condition list of the scene currently being edited, taken from SceneDataModelManager,
 * and formats sunrise and sunset offsets for display. Each mutating method does nothing unless
 * that scene exists and its id equals the given scene id. Each one changes the bean's list in
 * place, or installs a new list when the list is null. Some condition kinds are kept unique: face
 * detection by entity id on multi update, door recognition by entity id on create, and geo fencing
 * as a single entry on create.
 */
package com.tuya.smart.scene.base.manager;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneConditionManager {

    @Deprecated
    public static final int ENTITY_TYPE_DEVICE = 1;//设备上下线属性等条
    @Deprecated
    public static final int ENTITY_TYPE_WEATHER = 3;//天气服务
    @Deprecated
    public static final int ENTITY_TYPE_TIMER = 6;//定时触发
    @Deprecated
    public static final int ENTITY_TYPE_PIR = 7;//人体存在
    @Deprecated
    public static final int ENTITY_TYPE_FACE_DETECT = 9;//陌生人识别
    @Deprecated
    public static final int ENTITY_TYPE_GEO_FENCING = 10;//围栏
    @Deprecated
    public static final int ENTITY_TYPE_DOOR_RECOGNITION = 11;//可视门铃识别
    @Deprecated
    public static final int ENTITY_TYPE_WITH_TIME = 13;//指定时间点
    @Deprecated
    public static final int ENTITY_TYPE_WEATHER_SUNSETRISE = 16;//日出日落
    @Deprecated
    public static final int ENTITY_TYPE_MAUNAL = 99;//手动


    /**
     * Weather condition keys; the sunrise and sunset values below are the type names the sunrise
     * formatting methods compare against.
     */
    public static final String WEATHER_TYPE_TEMP = "temp";
    public static final String WEATHER_TYPE_CONDITION = "condition";
    public static final String WEATHER_TYPE_humidity = "humidity";
    public static final String WEATHER_TYPE_AQI = "aqi";
    public static final String WEATHER_TYPE_WINDSPEED = "windSpeed";
    public static final String WEATHER_TYPE_PM25 = "pm25";
    public static final String WEATHER_TYPE_SUNSETRISE = "sunsetrise";

    public static final String WEATHER_TYPE_VALUE_SUNRISE = "sunrise";
    public static final String WEATHER_TYPE_VALUE_SUNSET = "sunset";

    /**
     * The entity types conditioTypeIsDeivce treats as device conditions: PIR, device, face detect,
     * door recognition and specific time.
     */
    public static final int[] ENTITY_TYPE_IS_DEIVCE = new int[]{
            ENTITY_TYPE_PIR,
            ENTITY_TYPE_DEVICE,
            ENTITY_TYPE_FACE_DETECT,
            ENTITY_TYPE_DOOR_RECOGNITION,
            ENTITY_TYPE_WITH_TIME,
    };

    /**
     * Lazily created single instance, using the same holder pattern as the other managers.
     */
    private static class SingleInstance {
        private static final SceneConditionManager INSTANCE = new SceneConditionManager();
    }

    public static SceneConditionManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    /**
     * Appends all given conditions. When requestCode is the face detection type, existing face
     * detection conditions whose entity id matches the first given condition are removed first, so
     * picking again replaces rather than duplicates. Example: existing face A plus a timer, with a
     * new face A and requestCode 9, gives the timer followed by the new face A.
     */
    public void multiConditionUpdate(String sceneId, List<SceneCondition> conditions, int requestCode) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (sceneBean != null && TextUtils.equals(sceneId, sceneBean.getId())) {
            List<SceneCondition> deleteSceneCondition = new ArrayList<>();
            List<SceneCondition> sceneConditions = sceneBean.getConditions();
            if (sceneConditions != null) {
                int size = sceneConditions.size();
                for (int i = 0; i < size; i++) {
                    SceneCondition condition = sceneConditions.get(i);
                    // With no incoming conditions nothing is removed, and addAll adds nothing.
                    if (conditions.isEmpty()) {
                        continue;
                    }

                    SceneCondition condition1 = conditions.get(0);
                    if (requestCode == ENTITY_TYPE_FACE_DETECT && condition.getEntityType() == ENTITY_TYPE_FACE_DETECT &&
                            condition.getEntityId().equals(condition1.getEntityId())) {
                        deleteSceneCondition.add(condition);
                    }
                }
                sceneConditions.removeAll(deleteSceneCondition);
                sceneConditions.addAll(conditions);
            } else {
                // Copies the incoming list, so later edits to the scene do not change the caller's
                // list.
                sceneBean.setConditions(new ArrayList<>(conditions));
            }
        }
    }

    /**
     * Removes every face detection condition with the given entity id; conditions of other entity
     * types with the same id stay.
     */
    public void sceneMultiConditionDelete(String sceneId, String entityId) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (sceneBean != null && TextUtils.equals(sceneId, sceneBean.getId())) {
            List<SceneCondition> sceneConditions = sceneBean.getConditions();
            List<SceneCondition> delete_list = new ArrayList<>();
            if (sceneConditions != null && !sceneConditions.isEmpty()) {
                for (SceneCondition condition : sceneConditions) {
                    if (condition.getEntityType() == ENTITY_TYPE_FACE_DETECT && TextUtils.equals(condition.getEntityId(), entityId)) {
                        delete_list.add(condition);
                    }
                }
                sceneConditions.removeAll(delete_list);
            }
        }
    }

    /**
     * Replaces the condition at position and keeps the order; a position at or past the end leaves
     * the list unchanged. SceneDataModelManager only routes positions above -1 here.
     */
    public void sceneConditionUpdate(String sceneId, SceneCondition condition, int position) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (sceneBean != null && TextUtils.equals(sceneBean.getId(), sceneId)) {
            List<SceneCondition> conditions = sceneBean.getConditions();
            if (conditions != null && conditions.size() > position) {
                SceneCondition sceneCondition = sceneBean.getConditions().remove(position);
                sceneBean.getConditions().add(position, condition);
            }
        }
    }

    /**
     * Appends a new condition, creating the list when there is none.
     */
    public void sceneConditionCreate(String sceneId, SceneCondition condition) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (sceneBean != null && TextUtils.equals(sceneBean.getId(), sceneId)) {
            List<SceneCondition> conditions = sceneBean.getConditions();
            if (conditions != null) {
                // A door recognition condition replaces the first existing one with the same
                // entity id.
                if (condition.getEntityType() == ENTITY_TYPE_DOOR_RECOGNITION) {
                    SceneCondition change = null;
                    for (SceneCondition tmp : conditions) {
                        if (tmp.getEntityType() == ENTITY_TYPE_DOOR_RECOGNITION && tmp.getEntityId().equals(condition.getEntityId())) {
                            change = tmp;
                            break;
                        }
                    }
                    if (change != null) {
                        conditions.remove(change);
                    }
                }
                // Geo fencing is limited to one per scene: the first existing fence is dropped
                // whatever its entity id.
                if (condition.getEntityType() == ENTITY_TYPE_GEO_FENCING) {
                    SceneCondition change = null;
                    for (SceneCondition tmp : conditions) {
                        if (tmp.getEntityType() == ENTITY_TYPE_GEO_FENCING) {
                            change = tmp;
                            break;
                        }
                    }
                    if (change != null) {
                        conditions.remove(change);
                    }
                }
                // The new condition always goes to the end, so a replaced entry moves from its old
                // index to the last place.
                conditions.add(condition);
            } else {
                List<SceneCondition> list = new ArrayList<>();
                list.add(condition);
                sceneBean.setConditions(list);
            }
        }
    }

    public void sceneConditionDelete(String sceneId, int position) {
        SmartSceneBean sceneBean = SceneDataModelManager.getInstance().getCurEditSmartSceneBean();
        if (sceneBean != null && TextUtils.equals(sceneId, sceneBean.getId())) {
            List<SceneCondition> conditions = sceneBean.getConditions();
            // Position -1 means nothing is selected and is ignored, as is any index past the end.
            if (conditions != null && position < conditions.size() && position != -1) {
                conditions.remove(position);
            }
        }
    }

    public boolean conditioTypeIsDeivce(int ruleType) {
        for (int type : ENTITY_TYPE_IS_DEIVCE) {
            if (type == ruleType) return true;
        }
        return false;
    }


    /**
     * A scene counts as manual when it has no conditions, or exactly one whose entity type is the
     * manual code 99.
     */
    public boolean isManual(List<SceneCondition> conditions) {
        return (conditions == null || conditions.isEmpty() || (conditions.size() == 1 && conditions.get(0).getEntityType() == ENTITY_TYPE_MAUNAL));
    }

    /**
     * Reads the first expression as a map whose type entry names the key that holds the minute
     * offset, for example type sunrise with sunrise 30. Any cast or unboxing failure is caught and
     * gives an empty string.
     */
    public String getSunSetriseShowValue(Context context, List<Object> exprList) {
        if (exprList == null || exprList.isEmpty()) {
            return "";
        }
        try {
            Map<String, Object> obj = (Map<String, Object>) exprList.get(0);
            String type = (String) obj.get("type");
            int value = (Integer) obj.get(type);
            return getSunsetriseDetail(context, type, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Offsets are in minutes. Values below 60 in magnitude show as minutes; others show as whole
     * hours by integer division, so 90 shows as 1 hour after and -90 as 1 hour before. An offset
     * of 0 or an unknown type returns an empty string.
     */
    public String getSunsetriseDetail(Context context, String type, int value) {
        if (TextUtils.equals(type, WEATHER_TYPE_VALUE_SUNRISE)) {
            if (value > 0 && value < 60) {
                return replaceTime(context.getString(R.string.scene_sunrise_after_minutes), String.valueOf(value));
            } else if (value >= 60) {
                return replaceTime(context.getString(R.string.scene_sunrise_after_hours), String.valueOf(value / 60));
            } else if (value < 0 && value > -60) {
                return replaceTime(context.getString(R.string.scene_sunrise_before_minutes), String.valueOf(-1 * value));
            } else if (value <= -60) {
                return replaceTime(context.getString(R.string.scene_sunrise_before_hours), String.valueOf(-1 * value / 60));
            }
        } else if (TextUtils.equals(type, WEATHER_TYPE_VALUE_SUNSET)) {
            if (value > 0 && value < 60) {
                return replaceTime(context.getString(R.string.scene_sunset_after_minutes), String.valueOf(value));
            } else if (value >= 60) {
                return replaceTime(context.getString(R.string.scene_sunset_after_hours), String.valueOf(value / 60));
            } else if (value < 0 && value > -60) {
                return replaceTime(context.getString(R.string.scene_sunset_before_minutes), String.valueOf(-1 * value));
            } else if (value <= -60) {
                return replaceTime(context.getString(R.string.scene_sunset_before_hours), String.valueOf(-1 * value / 60));
            }
        }
        return "";
    }

    /**
     * Puts the value in place of every %ld placeholder in the localized string, or of %d when
     * there is no %ld.
     */
    private String replaceTime(String alarmString, String value) {
        if (alarmString.contains("%ld")) {
            return alarmString.replace("%ld", value);

        } else {
            return alarmString.replace("%d", value);
        }
    }


}
