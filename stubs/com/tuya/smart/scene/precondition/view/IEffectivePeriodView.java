// Stand-in for the vendor scene bundle's IEffectivePeriodView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.precondition.view;

import com.tuyasmart.stencil.bean.PlaceFacadeBean;

public interface IEffectivePeriodView {
    String getEndTime();
    String getLocationCityName();
    String getStartTime();
    String getTimeInterval();
    String getTimeZone();
    void initChooseState(String state);
    void setEndTime(String time);
    void setLocationCityName(PlaceFacadeBean place);
    void setLocationCityName(String name);
    void setRepeateTime(String time);
    void setStartTime(String time);
    void setTimeZoneId(String id);
    void showGotoSetFamilyPosition();
}
