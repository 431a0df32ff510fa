// Stand-in for the vendor camera SDK's IIPCOTAManager (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.devicecontrol.ota;

import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;

public interface IIPCOTAManager {
    CameraUpgradeInfoBean getUpGradeInfo();
}
