// Stand-in for the vendor panel's IGroupWifiDeviceListModel (not served by any registry): the Wi-Fi group editor's model.
package com.tuya.smart.panel.group.wifi;

import java.util.List;

public interface IGroupWifiDeviceListModel {
    void createWifiGroup(long homeId, String name, String productId, List<String> deviceIds);

    void queryWifiGroupDeviceList(long homeId, String productId, long groupId);

    void saveDevicesToWifiGroup(long groupId, List<String> deviceIds, long homeId);
}
