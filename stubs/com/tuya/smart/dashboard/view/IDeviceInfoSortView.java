// Stand-in for the vendor's IDeviceInfoSortView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.view;

import com.tuya.smart.dashboard.bean.UnitBean;
import com.tuya.smart.dashboard.bean.WeatherBean;
import java.util.ArrayList;

public interface IDeviceInfoSortView {
    void resultError();
    void showUnitSelect(UnitBean a0);
    void updateData(ArrayList a0);
    void updateWeatherView(WeatherBean a0);
}
