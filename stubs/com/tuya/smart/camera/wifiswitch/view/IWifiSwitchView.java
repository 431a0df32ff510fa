// Stand-in for the vendor camera bundle's IWifiSwitchView (not served by any registry).
package com.tuya.smart.camera.wifiswitch.view;

import java.util.List;

public interface IWifiSwitchView {
    void updateList(List<String> ssids);
}
