// Stand-in for the vendor scene bundle's IDeviceChooseModel (not served by any registry): the model interface its presenters call.
package com.tuya.smart.scene.action.model;


public interface IDeviceChooseModel {
    void getDevList(int sceneType);
    String getPanelUiid(String devId);
    void getZigbeeDevList(String gwId);
}
