// Stand-in for the vendor mesh bundle's IMeshGroupDeviceListView (not served by any registry): the group editor screen.
package com.tuya.smart.bluemesh.view;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public interface IMeshGroupDeviceListView {
    void updateAddDeviceList(ArrayList<DeviceBean> found, ArrayList<DeviceBean> added);

    void loadFinish();

    void finishActivity();
}
