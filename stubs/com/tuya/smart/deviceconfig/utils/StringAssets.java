// Stand-in for the vendor pairing bundle's StringAssets (not served by any registry): the pairing settings read from an assets JSON file.
package com.tuya.smart.deviceconfig.utils;

public class StringAssets {
    private String ap_mode_ssid;

    public String getAp_mode_ssid() { return ap_mode_ssid; }
    public void setAp_mode_ssid(String ap_mode_ssid) { this.ap_mode_ssid = ap_mode_ssid; }
}
