// Stand-in for the vendor scene bundle's IActionListModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.action.model;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;
import java.util.List;

public interface IActionListModel {
    void onDestroy();
    void requestActionList(String devId, SceneTask sceneTask);
    List<ActionBeanWrapper> getActionList();
    List<ActionBeanWrapper> getActionBeanWrapper(int devType);
    boolean updateActionWrapper(ActionBeanWrapper actionBeanWrapper);
}
