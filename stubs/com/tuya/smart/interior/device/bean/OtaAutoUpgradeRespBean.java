// Stand-in for the vendor SDK's OtaAutoUpgradeRespBean (not served by any registry): only the members this app calls.
package com.tuya.smart.interior.device.bean;

public class OtaAutoUpgradeRespBean {
    private String devId;
    private int autoUpgrade;

    public String getDevId() { return devId; }

    public void setDevId(String devId) { this.devId = devId; }

    public int getAutoUpgrade() { return autoUpgrade; }

    public void setAutoUpgrade(int autoUpgrade) { this.autoUpgrade = autoUpgrade; }
}
