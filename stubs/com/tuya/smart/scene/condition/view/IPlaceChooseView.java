// Stand-in for the vendor scene bundle's IPlaceChooseView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

import java.util.ArrayList;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

public interface IPlaceChooseView {
    void finishActivity();
    void setLocationCityName(PlaceFacadeBean place);
    void updatePlaceList(ArrayList places);
}
