// Stand-in for the vendor's FeedbackBusiness (not served by any registry): the feedback requests, asked of the cloud by name.
package com.tuya.smart.feedback.base.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.feedback.base.bean.FeedbackMsgListBean;
import com.tuya.smart.feedback.base.bean.FeedbackTalkBean;
import com.tuya.smart.feedback.base.bean.FeedbackTypeServerBean;

import java.util.ArrayList;

public class FeedbackBusiness extends Business {
    public void addFeedback_2(String message, String contact, String hdId, int hdType, ResultListener<FeedbackMsgBean> listener) {
        ApiParams params = new ApiParams("feedback.add", "1.0");
        params.putPostData("message", message);
        params.putPostData("contact", contact);
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        asyncRequest(params, FeedbackMsgBean.class, listener);
    }

    public void addConfigFeedback(String message, String contact, String hdId, int hdType, String uuid, String region, ResultListener<String> listener) {
        ApiParams params = new ApiParams("feedback.config.add", "1.0");
        params.putPostData("message", message);
        params.putPostData("contact", contact);
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        params.putPostData("uuid", uuid);
        params.putPostData("region", region);
        asyncRequest(params, String.class, listener);
    }

    public void getFeedback(int startTime, int limit, String hdId, int hdType, ResultListener<FeedbackMsgListBean> listener) {
        ApiParams params = new ApiParams("feedback.list", "1.0");
        params.putPostData("startTime", startTime);
        params.putPostData("limit", limit);
        params.putPostData("hdId", hdId);
        params.putPostData("hdType", hdType);
        asyncRequest(params, FeedbackMsgListBean.class, listener);
    }

    public void getFeedbackTalkList(ResultListener<ArrayList<FeedbackTalkBean>> listener) {
        asyncArrayList(new ApiParams("feedback.talk.list", "1.0"), FeedbackTalkBean.class, listener);
    }

    public void getFeedbackType(ResultListener<ArrayList<FeedbackTypeServerBean>> listener) {
        asyncArrayList(new ApiParams("feedback.type.list", "1.0"), FeedbackTypeServerBean.class, listener);
    }
}
