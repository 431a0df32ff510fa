// Stand-in for the vendor SDK's ITuyaWifiBackup (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.wifibackup.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.wifibackup.api.bean.BackupWifiListInfo;
import com.tuya.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

public interface ITuyaWifiBackup {
    void getCurrentWifiInfo(ITuyaDataCallback<CurrentWifiInfoBean> callback);

    void getBackupWifiList(ITuyaDataCallback<BackupWifiListInfo> callback);

    void onDestroy();
}
