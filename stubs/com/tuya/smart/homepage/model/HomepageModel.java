// Stand-in for the vendor's HomepageModel (not served by any registry): the home page's model: the bundle's DeviceListRepo, plus the
// page configuration (sent to the presenter as message 9097 with the ConfigBean) and the home's device limit,
// both asked of the cloud.
package com.tuya.smart.homepage.model;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.bean.ConfigLimitBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

public class HomepageModel extends DeviceListRepo implements IHomepageModel {
    private final Business business = new Business();
    private final SafeHandler handler;
    private long maxNum;

    public HomepageModel(Context context, Activity activity, SafeHandler handler, CheckPermissionUtils checkPermission) {
        super(context, activity, handler, checkPermission);
        this.handler = handler;
    }

    @Override
    public void requestConfig() {
        business.asyncRequest(new ApiParams("homepage.config", "1.0"), ConfigBean.class, new Business.ResultListener<ConfigBean>() {
            @Override
            public void onFailure(BusinessResponse response, ConfigBean bean, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, ConfigBean bean, String api) {
                handler.sendMessage(handler.obtainMessage(9097, bean));
            }
        });
    }

    @Override
    public void queryDeviceAllowMaxNum() {
        ApiParams params = new ApiParams("home.device.limit", "1.0");
        params.putPostData("homeId", getCurrentCacheFamilyId());
        business.asyncRequest(params, ConfigLimitBean.class, new Business.ResultListener<ConfigLimitBean>() {
            @Override
            public void onFailure(BusinessResponse response, ConfigLimitBean bean, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, ConfigLimitBean bean, String api) {
                maxNum = bean.getMaxNum();
            }
        });
    }

    @Override
    public long getReachedTheLimitNum() {
        return maxNum;
    }
}
