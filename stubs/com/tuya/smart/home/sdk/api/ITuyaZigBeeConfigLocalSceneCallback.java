// Stand-in for the vendor SDK's ITuyaZigBeeConfigLocalSceneCallback (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;
import java.util.Map;

public interface ITuyaZigBeeConfigLocalSceneCallback {
    void onLocalSceneConfigSuccess(List<SceneTask> successTasks, Map<String, Integer> errorCodes);
}
