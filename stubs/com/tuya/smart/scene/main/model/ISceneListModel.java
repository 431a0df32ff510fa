// Stand-in for the vendor scene bundle's ISceneListModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SceneNumLimitBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import java.util.List;
import java.util.Map;

public interface ISceneListModel {
    void onDestroy();
    void getSceneGuideBanner();
    void loadSceneNumLimit(long homeId);
    SceneNumLimitBean getSceneNumLimit();
    Map<String, SmartSceneBean> getSceneMap();
    SmartSceneBean getSceneInfo(SceneMenuBean bean);
    int canSceneExecute(SceneMenuBean bean);
    void execute(SceneMenuBean bean);
    void executeRecommend(SceneMenuBean bean);
    void executeLocalZigbee(List<SceneTask> list);
    void requestFamilys();
    void enableSmart(String id);
    void disableSmart(String id);
    void updateSmartEnable(SmartSceneBean bean);
}
