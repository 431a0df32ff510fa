// Stand-in for the vendor SDK's BackupWifiBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class BackupWifiBean {
    public String ssid;
    public String hash;
}
