// Stand-in for the vendor panel plug-in's BLEBusiness (not served by any registry): a BLE device's firmware check
// through the SDK's OTA: an available upgrade (status 1) is shown as a toast.
package com.tuya.smart.rnplugin.tyrctpanelmanager.action;

import android.app.Activity;
import android.widget.Toast;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.ota.api.IFirmwareUpgrade;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.ITuyaOta;

import java.util.List;

public enum BLEBusiness {
    INSTANCE;

    public IFirmwareUpgrade getBleFirmwareUpgrade(final Activity activity, String devId) {
        final ITuyaOta ota = TuyaHomeSdk.newOTAInstance(devId);
        return new IFirmwareUpgrade() {
            @Override
            public void autoCheck() {
                ota.getOtaInfo(new IGetOtaInfoCallback() {
                    @Override
                    public void onSuccess(List<UpgradeInfoBean> list) {
                        for (UpgradeInfoBean info : list) {
                            if (info.getUpgradeStatus() == 1 && !activity.isFinishing()) {
                                Toast.makeText(activity, info.getVersion(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String error) {
                    }
                });
            }

            @Override
            public void onDestroy() {
                ota.onDestroy();
            }
        };
    }
}
