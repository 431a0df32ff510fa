// Stand-in for the vendor scene bundle's IDeviceChooseModel (not served by any registry): the model interface its presenters call.
package com.tuya.smart.scene.action.model;

import java.util.List;

public interface IDeviceChooseModel {
    List getDevList(int roomIndex);
    String getPanelUiid(String devId);
    List getZigbeeDevList(String gwId);
}
