// Stand-in for the vendor SDK's ActivatorBuilder (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class ActivatorBuilder {
    private String ssid;
    private String password;
    private Context context;
    private ActivatorModelEnum activatorModel;
    private long timeOut;
    private String token;
    private ITuyaSmartActivatorListener listener;

    public ActivatorBuilder setSsid(String ssid) { this.ssid = ssid; return this; }

    public ActivatorBuilder setPassword(String password) { this.password = password; return this; }

    public ActivatorBuilder setContext(Context context) { this.context = context; return this; }

    public ActivatorBuilder setActivatorModel(ActivatorModelEnum model) { this.activatorModel = model; return this; }

    public ActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }

    public ActivatorBuilder setToken(String token) { this.token = token; return this; }

    public ActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }

    public String getToken() { return token; }

    public String getSsid() { return ssid; }

    public ITuyaSmartActivatorListener getListener() { return listener; }
}
