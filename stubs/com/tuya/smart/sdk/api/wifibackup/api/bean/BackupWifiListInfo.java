// Stand-in for the vendor SDK's BackupWifiListInfo (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

import java.util.List;

public class BackupWifiListInfo {
    public int maxNum;
    public List<BackupWifiBean> backupList;
}
