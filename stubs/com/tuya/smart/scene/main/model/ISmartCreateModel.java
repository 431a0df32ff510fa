// Stand-in for the vendor scene bundle's ISmartCreateModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import java.util.List;

public interface ISmartCreateModel {
    void onDestroy();
    void getConditionList();
    void onSuccess(List<ConditionListBean> conditionListBeans);
    void onError(String s, String s1);
}
