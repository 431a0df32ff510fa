// Stand-in for the vendor SDK's ITuyaHomeSceneManager (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.Rule;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.List;
import java.util.Map;

public interface ITuyaHomeSceneManager {
    void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);

    void createScene(long homeId, String name, boolean stickyOnTop, String background, String displayColor, String coverIcon,
                     List<SceneCondition> conditions, List<SceneTask> tasks, List<PreCondition> preConditions, int matchType,
                     ITuyaResultCallback<SceneBean> callback);

    SceneTask createDpTask(String devId, Map<String, Object> dps);

    SceneTask createDpGroupTask(long groupId, Map<String, Object> dps);

    SceneTask createDelayTask(int minutes, int seconds);

    SceneTask createSceneTask(SceneBean scene);

    SceneCondition createDevCondition(DeviceBean device, String dpId, Rule rule);

    SceneCondition createTimerCondition(String display, String name, String type, Rule rule);
}
