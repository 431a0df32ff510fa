// Stand-in for the vendor SDK's SwitchWifiResultBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class SwitchWifiResultBean {
    public String ssid;
    public boolean success;
}
