/*
 * Wraps two asynchronous calls on device warnings. warnList fetches a home's latest product
 * warnings as a list of WarnBean. warnRead posts a device id, warning id and user id to the read
 * endpoint and returns a Boolean. Both scope the request with setGid, and neither sets the session
 * flag used by the other business classes.
 */
package com.tuya.smart.homepage.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.homepage.bean.WarnBean;

import java.util.ArrayList;

public class WarnBusiness extends Business {
    private static final String API_WARN_READ = "tuya.m.device.latest.product.warn.read";
    private static final String API_WARN_LIST = "tuya.m.device.latest.product.warn.info";

    public void warnRead(long gid, String devId, long warnId, String uid, ResultListener<Boolean> resultListener) {
        ApiParams mApi = new ApiParams(API_WARN_READ, "1.0");
        mApi.putPostData("devId", devId);
        mApi.putPostData("latestProdWarnId", warnId);
        mApi.putPostData("uid", uid);
        mApi.setGid(gid);
        asyncRequest(mApi, Boolean.class, resultListener);
    }

    public void warnList(long gid, ResultListener<ArrayList<WarnBean>> result) {
        ApiParams mApi = new ApiParams(API_WARN_LIST, "1.0");
        mApi.setGid(gid);
        // asyncArrayList is used rather than asyncRequest because the response is parsed into a
        // list of WarnBean.
        asyncArrayList(mApi, WarnBean.class, result);
    }
}
