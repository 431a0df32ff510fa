// Stand-in for the vendor SDK's TuyaGwActivatorBuilder (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.builder;

import android.content.Context;
import com.tuya.smart.android.hardware.bean.HgwBean;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;

public class TuyaGwActivatorBuilder {
    private Context context;
    private long timeOut;
    private String token;
    private ITuyaSmartActivatorListener listener;
    private HgwBean hgwBean;

    public TuyaGwActivatorBuilder setContext(Context context) { this.context = context; return this; }

    public TuyaGwActivatorBuilder setTimeOut(long timeOut) { this.timeOut = timeOut; return this; }

    public TuyaGwActivatorBuilder setToken(String token) { this.token = token; return this; }

    public TuyaGwActivatorBuilder setListener(ITuyaSmartActivatorListener listener) { this.listener = listener; return this; }

    public TuyaGwActivatorBuilder setHgwBean(HgwBean hgwBean) { this.hgwBean = hgwBean; return this; }

    public HgwBean getHgwBean() { return hgwBean; }

    public String getToken() { return token; }

    public ITuyaSmartActivatorListener getListener() { return listener; }
}
