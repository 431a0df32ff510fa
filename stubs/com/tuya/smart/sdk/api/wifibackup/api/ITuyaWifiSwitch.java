// Stand-in for the vendor SDK's ITuyaWifiSwitch (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.wifibackup.api;

import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.wifibackup.api.bean.SwitchWifiResultBean;

public interface ITuyaWifiSwitch {
    void switchToNewWifi(String ssid, String password, ITuyaDataCallback<SwitchWifiResultBean> callback);

    void switchToBackupWifi(String hash, ITuyaDataCallback<SwitchWifiResultBean> callback);

    void onDestroy();
}
