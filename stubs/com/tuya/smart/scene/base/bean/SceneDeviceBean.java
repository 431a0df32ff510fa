// Stand-in for the vendor scene bundle's SceneDeviceBean (not served by any registry): a device offered for a scene; only the members its files call.
package com.tuya.smart.scene.base.bean;

import com.tuya.smart.sdk.bean.DeviceBean;

public class SceneDeviceBean {
    private final DeviceBean device;
    private final long time;

    public SceneDeviceBean(DeviceBean device, long time) {
        this.device = device;
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
