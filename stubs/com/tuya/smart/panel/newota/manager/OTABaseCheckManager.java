// Stand-in for the vendor panel's OTABaseCheckManager (not served by any registry): asks a device's firmware upgrade
// info and says whether an upgrade is there.
package com.tuya.smart.panel.newota.manager;

import android.content.Context;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;

import java.util.List;

public class OTABaseCheckManager {
    public enum CheckStatusEnum { UPGRADE, NO_UPGRADE }

    public interface ICheckResult {
        void onSuccess(List<UpgradeInfoBean> upgradeInfoBeans, CheckStatusEnum status);

        void onError(String code, String error);
    }

    public static void check(Context context, String devId, ICheckResult result) {
        TuyaHomeSdk.newOTAInstance(devId).getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                CheckStatusEnum status = CheckStatusEnum.NO_UPGRADE;
                for (UpgradeInfoBean bean : list) {
                    if (bean.getUpgradeStatus() == 1) status = CheckStatusEnum.UPGRADE;
                }
                result.onSuccess(list, status);
            }

            @Override
            public void onFailure(String code, String error) {
                result.onError(code, error);
            }
        });
    }
}
