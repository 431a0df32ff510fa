/*
 * Fetches the client configuration with one asynchronous, session-required call to the
 * tuya.m.client.conf.get API, version 1.0, and hands the parsed ConfigBean to the listener.
 */
package com.tuya.smart.homepage.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.ConfigBean;

public final class ConfigBusiness extends Business {

    public void getConfig(ResultListener<ConfigBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.client.conf.get", "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, ConfigBean.class, listener);
    }
}
