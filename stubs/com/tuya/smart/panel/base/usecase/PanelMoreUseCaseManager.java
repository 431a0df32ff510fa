// Part of the stand-in for the vendor panel's PanelMorePresenter (not served by any registry): the cloud requests of the "more" page.
package com.tuya.smart.panel.base.usecase;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.bean.ShareInfoBean;
import com.tuya.smart.panel.base.business.PanelShareBusiness;

public class PanelMoreUseCaseManager {
    private final PanelShareBusiness shareBusiness = new PanelShareBusiness();

    /** Who shared the group with the user. */
    public void getShareGroupFromInfo(long groupId, ITuyaResultCallback<ShareInfoBean> callback) {
        shareBusiness.getShareGroupFromInfo(groupId, new Business.ResultListener<ShareInfoBean>() {
            @Override
            public void onFailure(BusinessResponse response, ShareInfoBean bean, String api) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ShareInfoBean bean, String api) {
                callback.onSuccess(bean);
            }
        });
    }

    public void onDestroy() {
        shareBusiness.onDestroy();
    }
}
