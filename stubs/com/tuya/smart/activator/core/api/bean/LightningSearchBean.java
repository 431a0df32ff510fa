// Stand-in for the vendor pairing core's LightningSearchBean (not served by any registry): a device found through a gateway (serverId) in one-step pairing, listed like any found device.
package com.tuya.smart.activator.core.api.bean;

import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;

public class LightningSearchBean extends DeviceScanConfigBean {
    private final String uuid;
    private final String serverId;

    public LightningSearchBean(String uuid, String serverId) {
        this.uuid = uuid;
        this.serverId = serverId;
        setDeviceConfigId(uuid);
    }

    public String getUuid() { return uuid; }
    public String getServerId() { return serverId; }
}
