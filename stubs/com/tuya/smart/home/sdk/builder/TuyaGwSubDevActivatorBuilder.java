// Stand-in for the vendor SDK's TuyaGwSubDevActivatorBuilder (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.builder;

import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwSubDevActivatorBuilder {
    private String devId;
    private long timeOut;
    private ITuyaSmartActivatorListener listener;

    public TuyaGwSubDevActivatorBuilder setDevId(String devId) { this.devId = devId; return this; }

    public TuyaGwSubDevActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }

    public TuyaGwSubDevActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }

    public String getDevId() { return devId; }

    public ITuyaSmartActivatorListener getListener() { return listener; }
}
