// Stand-in for the vendor scene bundle's ISceneSortModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import java.util.List;
import java.util.Map;

public interface ISceneSortModel {
    void sortScene(List<SmartSceneBean> data);
    void onError(String code, String error);
    void onSuccess();
    void deleteScene(SmartSceneBean bean);
    void onLocalSceneConfigSuccess(List<SceneTask> list, Map<String, Integer> map);
    void onDestroy();
}
