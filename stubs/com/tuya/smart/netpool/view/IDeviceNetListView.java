// Stand-in for the vendor network-pool bundle's IDeviceNetListView (not served by any registry): the page of a device's networks.
package com.tuya.smart.netpool.view;

import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

public interface IDeviceNetListView {
    void setPhoneWifiView(String ssid);

    void setDeviceWifiView(String ssid, int signal);

    void setBackupWifiView(List<BackupWifiBean> backupList);

    void showOfflineDialog();
}
