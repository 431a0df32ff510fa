// Stand-in for the vendor's MessageBusiness (not served by any registry): which home a message's device or scene is in, asked of the cloud.
package com.tuya.smart.message.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.message.base.bean.GroupBean;

public class MessageBusiness extends Business {
    public void getFamilyByDevice(String devId, ResultListener<GroupBean> listener) {
        ApiParams params = new ApiParams("message.home.by.device", "1.0");
        params.putPostData("devId", devId);
        asyncRequest(params, GroupBean.class, listener);
    }

    public void getFamilyByScene(String sceneId, ResultListener<GroupBean> listener) {
        ApiParams params = new ApiParams("message.home.by.scene", "1.0");
        params.putPostData("sceneId", sceneId);
        asyncRequest(params, GroupBean.class, listener);
    }
}
