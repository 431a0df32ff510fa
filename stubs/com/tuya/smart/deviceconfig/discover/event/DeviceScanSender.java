// Stand-in for the vendor pairing bundle's DeviceScanSender (not served by any registry): posts each found device on the app's EventBus.
package com.tuya.smart.deviceconfig.discover.event;

import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

import org.greenrobot.eventbus.EventBus;

public class DeviceScanSender {
    public static void sendConfigProcess(DeviceScanConfigBean bean) {
        EventBus.getDefault().post(bean);
    }
}
