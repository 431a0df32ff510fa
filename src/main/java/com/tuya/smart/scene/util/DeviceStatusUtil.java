/*
 * Tells whether a device is reachable through the cloud. Its parent, looked up by parent id
 * through TuyaHomeSdk's data instance, must exist and be online, and the device itself must report
 * cloud online.
 */
package com.tuya.smart.scene.util;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceStatusUtil {


    public static boolean isSingleBleCloudOnline(DeviceBean deviceBean) {
        boolean isSingleBleCloudOnline = false;
        DeviceBean parBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getParentId());
        // A parent id with no known device counts as offline, so the result is false.
        boolean onlineGateway = parBean != null && parBean.getIsOnline();
        boolean isSelfOnline = deviceBean.isCloudOnline();
        if (onlineGateway && isSelfOnline) {
            isSingleBleCloudOnline = true;
        }
        return isSingleBleCloudOnline;
    }

}
