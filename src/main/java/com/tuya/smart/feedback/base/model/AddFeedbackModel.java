/*
 * Sends a new feedback message to the server through FeedbackBusiness and reports the outcome to
 * the handler given at construction, as a message code. sendFeedback posts a plain message and
 * passes back the returned FeedbackMsgBean. sendConfigFeedback also sends a uuid and region and
 * passes back only the response string. Both paths report failure with the same code 1, so a
 * listener can tell them apart only on success.
 */
package com.tuya.smart.feedback.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.feedback.base.business.FeedbackBusiness;

public class AddFeedbackModel extends BaseModel implements IAddFeedbackModel {

    /**
     * Failure code shared by both send paths; the success codes differ (2 for plain, 3 for config)
     * so the presenter can pick what to do next.
     */
    public static final int WHAT_SEND_FEEDBACK_FAILURE = 1;
    public static final int WHAT_SEND_FEEDBACK_SUCCESS = 2;
    public static final int WHAT_SEND_CONFIG_FEEDBACK_SUCCESS = 3;
    private FeedbackBusiness mFeedbackBusiness;

    public AddFeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
        mFeedbackBusiness = new FeedbackBusiness();
    }

    @Override
    public void onDestroy() {
        // This model calls the business object's onDestroy, where the other models in this package
        // call cancelAll.
        mFeedbackBusiness.onDestroy();
    }

    @Override
    public void sendFeedback(final String message, final String contact, String hdId, int hdType) {
        mFeedbackBusiness.addFeedback_2(message, contact, hdId, hdType, new Business.ResultListener<FeedbackMsgBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, FeedbackMsgBean feedbackMsgBean, String s) {
                resultError(WHAT_SEND_FEEDBACK_FAILURE,businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, FeedbackMsgBean feedbackMsgBean, String s) {
                // fill in the sent text so the returned message can be displayed
                feedbackMsgBean.setContent(message);
                // The bean goes out as the result object with its content filled in, and
                // AddFeedbackPresenter turns its presence into the result flag it returns.
                resultSuccess(WHAT_SEND_FEEDBACK_SUCCESS, feedbackMsgBean);
            }
        });
    }

    @Override
    public void sendConfigFeedback(final String message, String contact, String hdId, int hdType, String uuid, String region) {
        mFeedbackBusiness.addConfigFeedback(message,contact,hdId,hdType,uuid,region, new Business.ResultListener<String>(){


            @Override
            public void onFailure(BusinessResponse businessResponse, String s, String s1) {
                // Same code as the plain path, so the presenter handles both failures identically.
                resultError(WHAT_SEND_FEEDBACK_FAILURE,businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, String s, String s1) {
                // Only the raw response string is passed on; the presenter ignores it and treats a
                // config send as having no message bean.
                resultSuccess(WHAT_SEND_CONFIG_FEEDBACK_SUCCESS,s);
            }
        });
    }
}
