// Stand-in for the vendor camera SDK's CameraUpgradeInfoBean (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.devicecontrol.bean;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;

public class CameraUpgradeInfoBean {
    private UpgradeInfoBean infoBean;

    public UpgradeInfoBean getInfoBean() { return infoBean; }

    public void setInfoBean(UpgradeInfoBean infoBean) { this.infoBean = infoBean; }
}
