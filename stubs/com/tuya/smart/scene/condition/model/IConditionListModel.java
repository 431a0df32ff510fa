// Stand-in for the vendor scene bundle's IConditionListModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.condition.model;

import com.tuya.smart.scene.base.bean.ConditionBeanWrapper;
import java.util.List;

public interface IConditionListModel {
    void getConditionActionList(String entityId);
    void onDestroy();
    ConditionBeanWrapper getConditionActionBean(long id);
    List<ConditionBeanWrapper> getConditionBeanList();
    boolean updateConditionActionWrapper(ConditionBeanWrapper actionConditionBeanWrapper);
}
