// Stand-in for the vendor SDK's BLEUpgradeInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

public class BLEUpgradeInfoBean {
    private BLEUpgradeBean gw;
    private boolean needUpgrade;
    private String versionHintMessage;

    public BLEUpgradeBean getGw() { return gw; }

    public void setGw(BLEUpgradeBean gw) { this.gw = gw; }

    public boolean isNeedUpgrade() { return needUpgrade; }

    public void setNeedUpgrade(boolean needUpgrade) { this.needUpgrade = needUpgrade; }

    public String getVersionHintMessage() { return versionHintMessage; }

    public void setVersionHintMessage(String versionHintMessage) { this.versionHintMessage = versionHintMessage; }
}
