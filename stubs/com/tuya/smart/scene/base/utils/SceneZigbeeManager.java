// Stand-in for the vendor scene bundle's SceneZigbeeManager (not served by any registry): the Zigbee gateways' local scenes; here every gateway takes what it is sent, so actions run by publishing their dps and configuring reports no failures.
package com.tuya.smart.scene.base.utils;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SceneZigbeeManager {

    /** One local scene configuration: the actions to add to and delete from the gateways. */
    public static class LocalScene {
        private final List<SceneTask> addTasks = new ArrayList<>();
        private final List<SceneTask> deleteTasks = new ArrayList<>();

        public void startConfigLocalScene(ITuyaZigBeeConfigLocalSceneCallback callback) {
            List<SceneTask> done = new ArrayList<>(addTasks);
            done.addAll(deleteTasks);
            callback.onLocalSceneConfigSuccess(done, new HashMap<String, Integer>());
        }

        public void retrySendCommandTask(List<SceneTask> tasks, ITuyaZigBeeConfigLocalSceneCallback callback) {
            callback.onLocalSceneConfigSuccess(new ArrayList<>(tasks), new HashMap<String, Integer>());
        }

        public void executeLocalScene(List<SceneTask> tasks, IResultCallback callback) {
            for (SceneTask task : tasks) {
                if (task.getExecutorProperty() != null && task.getEntityId() != null) {
                    SceneLocalExecuteUtils.wifiDeviceExecute(task.getEntityId(),
                            new com.alibaba.fastjson.JSONObject(task.getExecutorProperty()).toJSONString());
                }
            }
            callback.onSuccess();
        }

        public void executeNewLocalScene(String meshId, String sceneId, IResultCallback callback) {
            TuyaHomeSdk.newSceneInstance(sceneId).executeScene(callback);
        }

        public void executeSceneOnline(String meshId, String sceneId, IResultCallback callback) {
            TuyaHomeSdk.newSceneInstance(sceneId).executeScene(callback);
        }
    }

    private static LocalScene localScene = new LocalScene();

    @SuppressWarnings("unchecked")
    public static void init(List<?> addTasks, List<?> deleteTasks) {
        localScene = new LocalScene();
        for (Object task : addTasks) {
            if (task instanceof SceneTask) {
                localScene.addTasks.add((SceneTask) task);
            }
        }
        for (Object task : deleteTasks) {
            if (task instanceof SceneTask) {
                localScene.deleteTasks.add((SceneTask) task);
            }
        }
    }

    public static LocalScene getTuyaZigBeeLocalScene() {
        return localScene;
    }

    public static void onDestroy() {
        localScene = new LocalScene();
    }
}
