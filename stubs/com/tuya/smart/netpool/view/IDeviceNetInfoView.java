// Stand-in for the vendor network-pool bundle's IDeviceNetInfoView (not served by any registry): the device network info screen.
package com.tuya.smart.netpool.view;

import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

public interface IDeviceNetInfoView {
    void showOfflineDialog();

    void showWifiInfo(CurrentWifiInfoBean bean);

    void showWiredNetwork(CurrentWifiInfoBean bean);
}
