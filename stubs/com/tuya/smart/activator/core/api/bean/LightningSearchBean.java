// Stand-in for the vendor pairing core's LightningSearchBean (not served by any registry): a device found through a gateway (serverId) in one-step pairing.
package com.tuya.smart.activator.core.api.bean;

public class LightningSearchBean {
    private final String uuid;
    private final String serverId;

    public LightningSearchBean(String uuid, String serverId) {
        this.uuid = uuid;
        this.serverId = serverId;
    }

    public String getUuid() { return uuid; }
    public String getServerId() { return serverId; }
}
