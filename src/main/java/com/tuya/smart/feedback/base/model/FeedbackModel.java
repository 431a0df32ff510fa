/*
 * Fetches the list of feedback conversations from the server through FeedbackBusiness. It posts
 * the result list with code 2, or the error code and message with code 1, to the handler given at
 * construction. onDestroy cancels any pending requests.
 */
package com.tuya.smart.feedback.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.feedback.base.bean.FeedbackTalkBean;
import com.tuya.smart.feedback.base.business.FeedbackBusiness;

import java.util.ArrayList;

public class FeedbackModel extends BaseModel implements IFeedbackModel {

    public static final int WHAT_FEEDBACK_LIST_GET_FAILURE = 1;
    public static final int WHAT_FEEDBACK_LIST_GET_SUCCESS = 2;
    private FeedbackBusiness mFeedbackBusiness;

    public FeedbackModel(Context context, SafeHandler handler) {
        super(context, handler);
        mFeedbackBusiness=new FeedbackBusiness();
    }

    @Override
    public void onDestroy() {
        mFeedbackBusiness.cancelAll();
    }

    @Override
    public void getFeedback() {
        mFeedbackBusiness.getFeedbackTalkList(new Business.ResultListener<ArrayList<FeedbackTalkBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FeedbackTalkBean> result, String s) {
                resultError(WHAT_FEEDBACK_LIST_GET_FAILURE,businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FeedbackTalkBean> result, String s) {
                // The server list is passed on unchanged, with no conversion and no local storage.
                resultSuccess(WHAT_FEEDBACK_LIST_GET_SUCCESS,result);
            }
        });
    }
}
