/*
 * Starts a firmware upgrade check for a device when the panel asks for one, choosing between two
 * paths. In the first, the OTA check service is looked up through MicroServiceManager. In the
 * second, a presenter built by BLEBusiness is cached in mFirmwareUpgradePresenter. onPause
 * destroys and clears that presenter, so the next upgrade call builds a fresh one. onDestroy also
 * tears down the OTA service. Each method swallows every Throwable, so failures never reach the
 * caller.
 */
package com.tuya.smart.rnplugin.tyrctpanelmanager.action;

import android.app.Activity;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.ota.api.IFirmwareUpgrade;
import com.tuya.smart.panel.ota.service.AbsOTACheckService;

public class OTAUpgradeManager {
    /**
     * Created lazily on the BLE path and reused across upgrade calls until onPause clears it.
     */
    private IFirmwareUpgrade mFirmwareUpgradePresenter;

    public void upgrade(final Activity activity, final String devId, boolean isBleFirstCheckUpgrade, boolean isBleFirstLoaded) {
        try {
            // Unknown devices and finishing or destroyed activities end the call with no check,
            // because the check would have nothing to act on or nowhere to show results.
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                return;
            }
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // When isBleFirstCheckUpgrade is false, the OTA service path runs; when it is true,
            // the cached presenter path runs.
            if (!isBleFirstCheckUpgrade) {
                //ota服务
                AbsOTACheckService absOTACheckService = (AbsOTACheckService) MicroServiceManager.getInstance().findServiceByInterface(AbsOTACheckService.class.getName());
                if (absOTACheckService != null) {
                    absOTACheckService.autoCheck(activity, devId);
                }
            } else {
                if (mFirmwareUpgradePresenter == null) {
                    mFirmwareUpgradePresenter = BLEBusiness.INSTANCE.getBleFirmwareUpgrade(activity, devId);
                }
                // The presenter is still created when isBleFirstLoaded is true, but its check only
                // runs when that flag is false.
                if (!isBleFirstLoaded && mFirmwareUpgradePresenter != null) {
                    mFirmwareUpgradePresenter.autoCheck();
                }
            }
        } catch (Throwable e) {

        }
    }

    public void onPause() {
        try {
            if (mFirmwareUpgradePresenter != null) {
                mFirmwareUpgradePresenter.onDestroy();
                // Nulling the field makes the next upgrade call create a new presenter instead of
                // reusing a destroyed one.
                mFirmwareUpgradePresenter = null;
            }
        } catch (Throwable e) {

        }
    }

    public void onDestroy() {
        try {
            if (mFirmwareUpgradePresenter != null) {
                mFirmwareUpgradePresenter.onDestroy();
            }
            AbsOTACheckService absOTACheckService = (AbsOTACheckService) MicroServiceManager.getInstance().findServiceByInterface(AbsOTACheckService.class.getName());
            if (absOTACheckService != null) {
                absOTACheckService.onDestroy();
            }
        } catch (Throwable e) {

        }
    }
}
