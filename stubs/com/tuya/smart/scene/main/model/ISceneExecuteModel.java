// Stand-in for the vendor scene bundle's ISceneExecuteModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import java.util.List;

public interface ISceneExecuteModel {
    List<Integer> getDelayTimes();
    List<SceneTaskWrapper> getDelayDatas();
    List<SceneTaskWrapper> getSceneTaskExecuteList();
    boolean resetTimeOut();
    boolean resetTaskTimeOut(String entityId);
    boolean executeStatus();
    List<SceneTaskWrapper> getErrorSceneTaskList();
    String getSceneName();
    void setSceneBean(SmartSceneBean smartSceneBean);
    void delayFinish(SceneTaskWrapper devicedata);
    boolean getSceneStatus();
    void onDestroy();
}
