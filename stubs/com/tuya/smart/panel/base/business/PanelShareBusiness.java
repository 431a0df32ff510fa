// Stand-in for the vendor panel's PanelShareBusiness (not served by any registry): who shared a device or group, and
// leaving a shared group, asked of the SDK's cloud.
package com.tuya.smart.panel.base.business;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.panel.base.bean.ShareInfoBean;

public class PanelShareBusiness extends Business {

    public void getShareDevFromInfo(String devId, ResultListener<ShareInfoBean> listener) {
        asyncRequest(PanelMoreBusiness.params("panel.share.device.from", "devId", devId), ShareInfoBean.class, listener);
    }

    public void getShareGroupFromInfo(Long groupId, ResultListener<ShareInfoBean> listener) {
        asyncRequest(PanelMoreBusiness.params("panel.share.group.from", "groupId", groupId), ShareInfoBean.class, listener);
    }

    public void removeShareGroup(long groupId, ResultListener<Boolean> listener) {
        asyncRequest(PanelMoreBusiness.params("panel.share.group.remove", "groupId", groupId), Boolean.class, listener);
    }
}
