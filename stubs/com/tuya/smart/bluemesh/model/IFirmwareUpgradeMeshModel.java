// Stand-in for the vendor mesh bundle's IFirmwareUpgradeMeshModel (not served by any registry): a mesh device's firmware
// check, package download and upgrade, reported as messages to its presenter.
package com.tuya.smart.bluemesh.model;

import com.tuya.smart.android.blemesh.bean.BLEUpgradeInfoBean;
import com.tuya.smart.sdk.api.IOtaListener;

public interface IFirmwareUpgradeMeshModel {
    void setUpgradeDeviceUpdateAction(IOtaListener listener);

    void autoCheck();

    void upgradeCheck();

    void downloadUpgradePackage(BLEUpgradeInfoBean bean);

    void cancelDownload();

    void upgradeMeshDevice(BLEUpgradeInfoBean bean, String path);

    void upgradeWifiDevice();

    void onDestroy();
}
