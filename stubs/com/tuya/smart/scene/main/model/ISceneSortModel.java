// Stand-in for the vendor scene bundle's ISceneSortModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SmartSceneBean;
import java.util.List;

public interface ISceneSortModel {
    void sortScene(List<SmartSceneBean> data);
    void deleteScene(SmartSceneBean bean);
    void onDestroy();
}
