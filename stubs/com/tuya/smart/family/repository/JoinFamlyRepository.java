// Stand-in for the vendor's JoinFamlyRepository (not served by any registry): joins a home by invitation code through the cloud and
// posts the result (null when the cloud refuses).
package com.tuya.smart.family.repository;

import android.content.Context;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.family.bean.JoinFamilyResultBean;
import com.tuya.smart.family.vmlib.SingleLiveEvent;

public class JoinFamlyRepository {
    public void addFamilyByCode(Context context, String code, SingleLiveEvent<JoinFamilyResultBean> result) {
        ApiParams params = new ApiParams("family.join.code", "1.0");
        params.getPostData().put("code", code);
        new Business().asyncRequest(params, JoinFamilyResultBean.class, new Business.ResultListener<JoinFamilyResultBean>() {
            @Override
            public void onFailure(BusinessResponse response, JoinFamilyResultBean bean, String api) {
                result.setValue(null);
            }

            @Override
            public void onSuccess(BusinessResponse response, JoinFamilyResultBean bean, String api) {
                result.setValue(bean);
            }
        });
    }
}
