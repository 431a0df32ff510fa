// Stand-in for the vendor pairing bundle's WifiScanResult (not served by any registry): one Wi-Fi network of a scan, with its band and signal level (0-3).
package com.tuya.smart.deviceconfig.utils.wifiutil;

import android.net.wifi.ScanResult;

public class WifiScanResult {
    private final String ssid;
    private final String frequency;
    private final int rssiLevel;
    private final boolean isOpenWifi;

    public WifiScanResult(ScanResult result) {
        ssid = result.SSID;
        frequency = result.frequency > 4900 ? "5G" : "2.4G";
        rssiLevel = Math.max(0, Math.min(3, (result.level + 100) / 15));
        isOpenWifi = result.capabilities == null || !result.capabilities.matches(".*(WEP|PSK|EAP).*");
    }

    public String getSsid() { return ssid; }
    public String getFrequency() { return frequency; }
    public int getRssiLevel() { return rssiLevel; }
    public boolean isOpenWifi() { return isOpenWifi; }
}
