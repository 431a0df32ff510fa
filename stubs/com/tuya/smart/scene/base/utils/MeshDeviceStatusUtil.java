// Stand-in for the vendor scene bundle's MeshDeviceStatusUtil (not served by any registry): whether a mesh device is reachable through the cloud.
package com.tuya.smart.scene.base.utils;

import com.tuya.smart.sdk.bean.DeviceBean;

public class MeshDeviceStatusUtil {

    public static boolean isMeshDevWifiOnline(DeviceBean deviceBean) {
        return deviceBean != null && deviceBean.isCloudOnline();
    }
}
