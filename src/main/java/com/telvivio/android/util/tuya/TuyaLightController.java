/*
 * Wraps a Tuya light device built from a device id. The group constructor sets no device. When the
 * group carries no device list, it asks the home data manager for that group's devices.
 */
package com.telvivio.android.util.tuya;

import com.tuya.smart.centralcontrol.TuyaLightDevice;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public class TuyaLightController {

    private TuyaLightDevice device;

    public TuyaLightController(String devId) {
        device = new TuyaLightDevice(devId);
    }

    public TuyaLightController(GroupBean group) {
        //兼容 通过group直接获取设备详情
        List<DeviceBean> deviceBeans = group.getDeviceBeans();
        if (deviceBeans == null || deviceBeans.isEmpty()) {
            //获取群组下设备详情列表
            ITuyaHomeDataManager manager = TuyaHomeSdk.getDataInstance();
            // The lookup runs only when a data manager is available, and the call's return value
            // is not kept.
            if (manager != null) {
                manager.getGroupDeviceList(group.getId());
            }
        }
    }
}
