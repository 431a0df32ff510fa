// Stand-in for the vendor stencil's TuyaSmartTasteDevice (not served by any registry): the demo ("taste") devices a
// user may try; this app offers none.
package com.tuyasmart.stencil.global.model;

import com.tuya.smart.sdk.bean.DeviceBean;

public class TuyaSmartTasteDevice {
    private static final TuyaSmartTasteDevice INSTANCE = new TuyaSmartTasteDevice();

    public static TuyaSmartTasteDevice getInstance() {
        return INSTANCE;
    }

    public DeviceBean getDev(String devId) {
        return null;
    }
}
