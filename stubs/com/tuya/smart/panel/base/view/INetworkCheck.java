// Stand-in for the vendor panel's INetworkCheck (not served by any registry): the network check's model, screen and callbacks.
package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.NetworkCheckBean;
import com.tuya.smart.panel.base.bean.RssiExtremityBean;

import java.util.List;

public interface INetworkCheck {

    interface INetworkCheckModelView {
        List<NetworkCheckBean> getCheckData();

        void getCheckResultData(String devId, CheckResultCallback callback);

        void getRssiExtremity(String devId, GetRssiExtremityCallback callback);
    }

    interface INetworkCheckView {
        void setCheckData(List<NetworkCheckBean> data, boolean finished);

        void setUIAndAnimation(boolean checking, boolean success);
    }

    interface CheckResultCallback {
        void onGetCheckResultSuccess(List<NetworkCheckBean> result);

        void onGetCheckResultFailure();
    }

    interface GetRssiExtremityCallback {
        void getRssiExtremitySuccess(RssiExtremityBean result);

        void getRssiExtremityFailure();
    }
}
