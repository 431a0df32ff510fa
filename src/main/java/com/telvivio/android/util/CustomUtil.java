/*
 * Scene helpers for the UI: decoding a scene icon URL into a room id and base icon, building short
 * text for a scene's first action or for a condition, choosing a scene icon from its first
 * condition or else from keywords in its name, and sorting device, group and scene lists by name
 * through KtUtils. The keyword table is filled once in the static initializer and is read in
 * insertion order, so earlier entries take priority when several match.
 */
package com.telvivio.android.util;

import android.widget.ImageView;

import androidx.core.util.Pair;

import com.telvivio.android.R;
import com.telvivio.android.entity.SceneDevCondData;
import com.telvivio.android.entity.SceneMeteorCondData;
import com.telvivio.android.util.tuya.TuyaSdkUtils;
import com.sahooz.tuya.definition.DeviceDefinition;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomUtil {
    /**
     * Maps a name keyword to a drawable id; the instance is a LinkedHashMap, whose insertion order
     * loadClickSceneIcon depends on to pick the first matching keyword.
     */
    public static HashMap<String, Integer> sceneIconMapping;

    static {
        sceneIconMapping = new LinkedHashMap<>();
        // 两字
        sceneIconMapping.put("离家", R.drawable.icon_scene_leave_home);
        sceneIconMapping.put("回家", R.drawable.icon_scene_go_home);
        sceneIconMapping.put("会客", R.drawable.icon_scene_meeting);
        sceneIconMapping.put("就餐", R.drawable.icon_scene_eat);

        sceneIconMapping.put("春天", R.drawable.icon_scene_spring);
        sceneIconMapping.put("夏天", R.drawable.icon_scene_summer);
        sceneIconMapping.put("秋天", R.drawable.icon_scene_autumn);
        sceneIconMapping.put("冬天", R.drawable.icon_scene_winter);

        sceneIconMapping.put("K歌", R.drawable.icon_scene_sing);
        sceneIconMapping.put("影院", R.drawable.icon_scene_film);
        sceneIconMapping.put("活动", R.drawable.icon_scene_children);
        sceneIconMapping.put("温馨", R.drawable.icon_scene_warm);

        sceneIconMapping.put("起床", R.drawable.icon_scene_getup);
        sceneIconMapping.put("睡眠", R.drawable.icon_scene_sleep);
        sceneIconMapping.put("起夜", R.drawable.icon_scene_night_out);
        sceneIconMapping.put("午休", R.drawable.icon_scene_launch_beak);

        sceneIconMapping.put("学习", R.drawable.icon_scene_study);
        sceneIconMapping.put("阅读", R.drawable.icon_scene_read);
        sceneIconMapping.put("派对", R.drawable.icon_scene_party);
        sceneIconMapping.put("娱乐", R.drawable.icon_scene_play);

        sceneIconMapping.put("暖光", R.drawable.icon_scene_warm_light);
        sceneIconMapping.put("中性光", R.drawable.icon_middle_light);
        sceneIconMapping.put("白光", R.drawable.icon_scene_white_light);
        sceneIconMapping.put("夜灯", R.drawable.icon_scene_night_light);
    }

    /**
     * Returns (room id, icon part); room id 0 means none was found, and a null URL gives (0, "").
     */
    public static Pair<Long, String> parseSceneIconUrl(String iconUrl) {
        if (iconUrl == null) {
            return new Pair<>(0L, "");
        }
        // lastIndexOf means only the text after the final '?' is parsed; a URL without any '?'
        // yields (0, "").
        int index = iconUrl.lastIndexOf("?");
        if (index < 0 || index > iconUrl.length() - 1) {
            return new Pair<>(0L, "");
        }
        String icon = iconUrl.substring(0, index);
        String params = iconUrl.substring(index + 1);
        // A trailing '?' leaves params empty, so the icon part is returned with room id 0.
        if (params.isEmpty()) {
            return new Pair<>(0L, icon);
        }
        // Segments are separated by "&&" and the first one containing roomId decides, e.g.
        // "a.png?roomId=42&&x=1" splits into "roomId=42" and "x=1", giving (42, "a.png").
        String[] split = params.split("&&");
        try {
            for (String s : split) {
                if (s.contains("roomId")) {
                    String[] split1 = s.split("=");
                    return new Pair<>(Long.parseLong(split1[1]), icon);
                }
            }
        } catch (Exception ignored) {
        }
        return new Pair<>(0L, icon);
    }

    /**
     * Describes only the first action; a null or empty action list gives the m_none string.
     */
    public static String getSceneActionDesc(SceneBean scene) {
        List<SceneTask> actions = scene.getActions();
        if (actions == null || actions.isEmpty()) {
            return UiUtils.getString(R.string.m_none);
        }

        SceneTask action = actions.get(0);
        // Delay actions show the raw minutes and seconds values joined by ':'; a missing key
        // prints as null through string concatenation.
        if ("delay".equalsIgnoreCase(action.getActionExecutor())) {
            Map<String, Object> property = action.getExecutorProperty();
            Object minutes = property.get("minutes");
            Object seconds = property.get("seconds");
            return UiUtils.getString(R.string.delay) + " " + minutes + ":" + seconds;
        }

        // A device action is described only when the device is in the SDK's data cache and its
        // product id has a DeviceDefinition; otherwise the action count string is returned.
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId());
        DeviceDefinition definition = device == null ? null : (DeviceDefinition) DeviceDefinition.definitions.get(device.getProductId());
        if (definition != null) {
            String deviceName = device.name;
            Map<DeviceDefinition.Dp, Object> dpTask = DeviceDefinition.convertDpTask(device.productId, action.getExecutorProperty());
            String substring = deviceName + DeviceDefinition.getDescription(dpTask);
            // The ellipsis marks that more actions follow the first, e.g. three actions give
            // device name plus description plus "...".
            return actions.size() == 1 ? substring : substring + "...";
        }

        return UiUtils.getString(R.string.acion_count, actions.size());
    }

    /**
     * Chooses the icon from the first condition only; a scene with no conditions is treated as a
     * click scene and matched by its name.
     */
    public static void loadSceneIcon(SceneBean scene, ImageView view) {
        List<SceneCondition> conditions = scene.getConditions();
        if (conditions == null || conditions.isEmpty()) {
            loadClickSceneIcon(scene.getName(), view);
            return;
        }
        SceneCondition condition = conditions.get(0);
        // weather condition
        if (condition.getEntityType() == 3) {
            view.setImageResource(R.drawable.icon_weather_change);
            return;
        }
        // device condition
        if (condition.getEntityType() == 1) {
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId());
            DeviceDefinition definition = device == null ? null : (DeviceDefinition) DeviceDefinition.definitions.get(device.getProductId());
            if (definition != null) {
                TuyaSdkUtils.loadIcon(device, view);
                return;
            }
        }
        // timer condition
        if (condition.getEntityType() == 6) {
            view.setImageResource(R.drawable.icon_scene_timer);
            return;
        }
        view.setImageResource(R.drawable.icon_scene_custom);
    }

    /**
     * Matching is by substring in table order, so a name containing two keywords gets the icon of
     * the one inserted earlier, e.g. a name containing both 回家 and 温馨 gets
     * R.drawable.icon_scene_go_home.
     */
    public static void loadClickSceneIcon(String name, ImageView view) {
        if (name == null) {
            view.setImageResource(R.drawable.icon_scene_custom);
            return;
        }
        for (Map.Entry<String, Integer> entry : sceneIconMapping.entrySet()) {
            if (name.contains(entry.getKey())) {
                view.setImageResource(entry.getValue());
                return;
            }
        }
        view.setImageResource(R.drawable.icon_scene_custom);
    }

    /**
     * Builds a condition label for three data types; any other object, including null, yields an
     * empty string.
     */
    public static String generateAutoName(Object data) {
        if (data instanceof SceneMeteorCondData) {
            SceneMeteorCondData item = (SceneMeteorCondData) data;
            // Meteor and device conditions are wrapped in the when string resource, while timer
            // rules use KtUtils.getTimerDesc unchanged.
            return UiUtils.getString(R.string.when, item.getName() + item.getConditionDesc());
        } else if (data instanceof TimerRule) {
            return KtUtils.getTimerDesc((TimerRule) data);
        } else if (data instanceof SceneDevCondData) {
            SceneDevCondData item = (SceneDevCondData) data;
            String desc = item.device.name + DeviceDefinition.getDescription(item.device, item.dp, item.rule);
            return UiUtils.getString(R.string.when, desc);
        }
        return "";
    }

    /**
     * Delegates to KtUtils.sortNumber with the device's name field as key; the group and scene
     * variants below do the same with getName.
     */
    public static void sortDevices(List<? extends DeviceBean> list) {
        KtUtils.sortNumber(list, bean -> bean.name);
    }

    public static void sortGroups(List<? extends GroupBean> list) {
        KtUtils.sortNumber(list, GroupBean::getName);
    }

    public static void sortScenes(List<? extends SceneBean> list) {
        KtUtils.sortNumber(list, SceneBean::getName);
    }
}
