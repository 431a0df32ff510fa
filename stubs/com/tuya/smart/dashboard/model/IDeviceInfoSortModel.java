// Stand-in for the vendor's IDeviceInfoSortModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.model;

import com.tuya.smart.dashboard.bean.DashBoardBean;
import java.util.ArrayList;

public interface IDeviceInfoSortModel {
    void sortDeviceInfo(ArrayList<DashBoardBean> list);
}
