// Stand-in for the vendor SDK's CurrentWifiInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api.wifibackup.api.bean;

public class CurrentWifiInfoBean {
    public String ssid;
    public int signal;
    public int network;
}
