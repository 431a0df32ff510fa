// Stand-in for the vendor scene bundle's ISceneZigbeeModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.edit.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import java.util.List;
import java.util.Map;

public interface ISceneZigbeeModel {
    List<SceneTask> getData(Map<String, ?> extraInfo);
    Map<String, Integer> getErrorCode();
    void retryTask();
    List<SceneTask> getSucTasks();
    List<SceneTask> getFailTasks();
    void onDestroy();
}
