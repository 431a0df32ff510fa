// Stand-in for the vendor's PersonalBusiness (not served by any registry): the message centre's read/delete/new requests, asked of the cloud.
package com.tuya.smart.message.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.message.base.bean.MessageHasNew;

public class PersonalBusiness extends Business {
    public void requestMessageNew(ResultListener<MessageHasNew> listener) {
        asyncRequest(new ApiParams("message.has.new", "1.0"), MessageHasNew.class, listener);
    }

    public void hasReadAllMessage(int type, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("message.read.all", "1.0");
        params.putPostData("type", type);
        asyncRequest(params, Boolean.class, listener);
    }

    public void hasReadMessageList(int type, String ids, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("message.read", "1.0");
        params.putPostData("type", type);
        params.putPostData("ids", ids);
        asyncRequest(params, Boolean.class, listener);
    }

    public void deleteMessageList(int type, String ids, String srcId, ResultListener<Boolean> listener) {
        ApiParams params = new ApiParams("message.delete", "1.0");
        params.putPostData("type", type);
        params.putPostData("ids", ids);
        params.putPostData("srcId", srcId);
        asyncRequest(params, Boolean.class, listener);
    }
}
