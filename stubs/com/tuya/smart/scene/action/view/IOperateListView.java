// Stand-in for the vendor scene bundle's IOperateListView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.action.view;

import java.util.List;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;
import com.tuya.smart.scene.base.bean.OperateBean;

public interface IOperateListView {
    void adapterNotify();
    void clearChoose();
    void finishActivity();
    Object getChoose(boolean isValueType);
    String getLocationCityName();
    int getOperater();
    void hideFinishMenu();
    void setBarTitle(String title);
    void setLocationCityName(String name);
    void setLocationCityName(PlaceFacadeBean place);
    void setNumPikerDefaultValue(int value);
    void setOperaBean(OperateBean bean);
    void setOperatePickerDefaultValue(int value);
    void showChooseList(List list);
    void showCurrentLocation();
    void showDpChanged();
    void showDurationView();
    void showGotoSetFamilyPosition();
    void showHumidityTip();
    void showLocation();
    void showNumPicker(int min, int max, int step, int scale);
    void showOperateList(List list);
}
