// Stand-in for the vendor SDK's ITuyaHomeSceneManager (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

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

    void getConditionListAll(long homeId, boolean fahrenheit, String windSpeedUnit, ITuyaResultCallback<List<ConditionListBean>> callback);

    void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback);

    void getDeviceTaskFunctionList(String devId, ITuyaResultCallback<List<FunctionListBean>> callback);

    void getDeviceTaskFunctionListByGoup(String groupId, ITuyaResultCallback<List<FunctionListBean>> callback);

    void getCityByLatLng(String lon, String lat, ITuyaResultCallback<PlaceFacadeBean> callback);

    void getCityListByCountryCode(String countryCode, ITuyaResultCallback<List<PlaceFacadeBean>> callback);

    void getCityByCityIndex(long cityId, ITuyaResultCallback<PlaceFacadeBean> callback);

    SceneCondition createGeoFenceCondition(double lat, double lng, int radius, String address, GeoType type);

    void recommendSceneRemove(long homeId, long recommendId, String source, IResultCallback callback);

    void recommendSceneSave(long homeId, long recommendId, SceneBean scene, IResultCallback callback);

    void recommendSceneTrigger(long homeId, long recommendId, String source, IResultCallback callback);

    void sortSceneList(long homeId, List<String> sceneIds, IResultCallback callback);

    void onDestroy();
}
