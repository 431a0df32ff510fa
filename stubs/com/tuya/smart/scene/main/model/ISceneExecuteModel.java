// Stand-in for the vendor scene bundle's ISceneExecuteModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import java.util.List;

public interface ISceneExecuteModel {
    void onDpUpdate(String s, String s1);
    void onRemoved(String devId);
    void onStatusChanged(String devId, boolean online);
    void onNetworkStatusChanged(String devId, boolean online);
    void onDevInfoUpdate(String devId);
    void onDpUpdate(String s, String s1, boolean b);
    void onStatusChanged(List<String> onLineList, List<String> offLineList, String groupId);
    void onNetworkStatusChanged(String nodeId, boolean online);
    void onDevInfoUpdate(String nodeId);
    void onRemoved(String nodeId);
    void onRawDataUpdate(byte[] data);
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
