// Stand-in for the vendor panel's PanelMoreApiModel (not served by any registry): share support and the offline
// reminder of a device, asked of the SDK's cloud.
package com.tuya.smart.panel.base.model;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.panel.base.business.PanelMoreBusiness;
import com.tuya.smart.panel.base.interactor.UploadOffLineStatusListener;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;

public class PanelMoreApiModel {
    private final PanelMoreBusiness business = new PanelMoreBusiness();

    public void checkShareSupport(String devId, ITuyaResultCallback<Integer> callback) {
        business.checkDeviceSupportShare(devId, new Business.ResultListener<Integer>() {
            @Override
            public void onFailure(BusinessResponse response, Integer result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Integer result, String apiName) {
                callback.onSuccess(result);
            }
        });
    }

    public void uploadDevOfflineWarnStatus(String devId, Boolean open, UploadOffLineStatusListener listener) {
        business.asyncRequest(PanelMoreBusiness.params("panel.device.offline.remind.set", "devId", devId, "status", open),
                UpdateOffLineBean.class, new Business.ResultListener<UpdateOffLineBean>() {
                    @Override
                    public void onFailure(BusinessResponse response, UpdateOffLineBean result, String apiName) {
                        listener.onUploadOffLineWarnStatusFailure(open);
                    }

                    @Override
                    public void onSuccess(BusinessResponse response, UpdateOffLineBean result, String apiName) {
                        listener.onUploadOffLineWarnStatusSuccess(result);
                    }
                });
    }
}
