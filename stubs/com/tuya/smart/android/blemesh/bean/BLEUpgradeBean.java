// Stand-in for the vendor SDK's BLEUpgradeBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.blemesh.bean;

public class BLEUpgradeBean extends com.tuya.smart.android.device.bean.UpgradeInfoBean {
    private final String url;

    public BLEUpgradeBean(int type, String typeDesc, int upgradeStatus, String version, String currentVersion, String desc, String url) {
        super(type, typeDesc, upgradeStatus, version, currentVersion, desc);
        this.url = url;
    }

    public String getUrl() { return url; }
}
