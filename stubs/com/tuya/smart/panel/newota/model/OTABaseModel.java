// Stand-in for the vendor panel's OTABaseModel (not served by any registry): a device's upgrade model: whether the
// cloud wants its signal checked before an upgrade.
package com.tuya.smart.panel.newota.model;

import android.content.Context;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.newota.bean.RssiSupportBean;
import com.tuya.smart.panel.newota.business.OTABusiness;

public class OTABaseModel {
    protected final Context mContext;
    protected final String mDevId;
    protected final OTABusiness mBusiness = new OTABusiness();

    public OTABaseModel(Context context, String devId) {
        mContext = context;
        mDevId = devId;
    }

    public void queryRssiSupport(String devId, ITuyaResultCallback<RssiSupportBean> callback) {
        mBusiness.queryRssiSupport(devId, new Business.ResultListener<RssiSupportBean>() {
            @Override
            public void onFailure(BusinessResponse response, RssiSupportBean result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, RssiSupportBean result, String apiName) {
                callback.onSuccess(result);
            }
        });
    }
}
