// Stand-in for the vendor SDK's UpgradeInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
    private int type;
    private String typeDesc;
    private int upgradeStatus;
    private String version;
    private String currentVersion;
    private String desc;

    public UpgradeInfoBean(int type, String typeDesc, int upgradeStatus, String version, String currentVersion, String desc) {
        this.type = type;
        this.typeDesc = typeDesc;
        this.upgradeStatus = upgradeStatus;
        this.version = version;
        this.currentVersion = currentVersion;
        this.desc = desc;
    }

    public int getType() { return type; }

    public String getTypeDesc() { return typeDesc; }

    public int getUpgradeStatus() { return upgradeStatus; }

    public String getVersion() { return version; }

    public String getCurrentVersion() { return currentVersion; }

    public String getDesc() { return desc; }
}
