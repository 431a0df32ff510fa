/*
 * Reduces a device's upgrade-info list to one check state, and the first entry with a recognised
 * status decides it.
 */
package com.tuya.smart.panel.newota.utils;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum;

import java.util.List;

public class OTACheckUtils {
    /**
     * Entries are checked in order: status 2 or 5 returns UPDATING and 1 returns READY. For
     * example, statuses [0, 1, 2] give READY. A null entry before any match returns null, and an
     * empty list gives NO_NEW_VERSION.
     */
    public static OTACheckStatusEnum getOTACheck(List<UpgradeInfoBean> upgradeInfoList){
        OTACheckStatusEnum otaCheck = null;
        for (UpgradeInfoBean upgradeInfo : upgradeInfoList) {
            if (upgradeInfo == null){
                return null;
            }
            if (2 == upgradeInfo.getUpgradeStatus()||
                    5 == upgradeInfo.getUpgradeStatus()) {
                otaCheck = OTACheckStatusEnum.UPDATING;
                return otaCheck;
            } else if (1 == upgradeInfo.getUpgradeStatus()) {
                otaCheck = OTACheckStatusEnum.READY;
                return otaCheck;
            }
        }
        otaCheck = OTACheckStatusEnum.NO_NEW_VERSION;
        return otaCheck;
    }
}
