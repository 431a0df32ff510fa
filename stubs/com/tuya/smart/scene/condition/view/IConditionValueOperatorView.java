// Stand-in for the vendor scene bundle's IConditionValueOperatorView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

import java.util.List;
import com.tuya.smart.scene.base.bean.ShowValueBean;

public interface IConditionValueOperatorView {
    String getLocalTextName();
    void setLocationCityName(String name);
    void setToolBarTitle(String title);
    void showCurrentLocation();
    void showDisplayDataView();
    void showGotoSetFamilyPosition();
    void showLocationView();
    void showOperatorsView(List operators, String choosed);
    void showValueTypeView(ShowValueBean bean);
}
