/*
 * Checks and submits a new feedback message, then decides which screen comes next. The hdId and
 * hdType come from the host Activity's intent, so the context must be an Activity.
 * sendFeedbackMessage reads text and contact from the view, checks the length, shows a full-page
 * loader and calls one of the model's two send methods depending on the "extra_from" extra.
 * handleMessage takes the model's result codes, hides the loader and either shows an error tip or
 * calls sendFeedbackSuccess.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.R;
import com.tuya.smart.feedback.base.activity.FeedbackListActivity;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.feedback.base.model.AddFeedbackModel;
import com.tuya.smart.feedback.base.model.IAddFeedbackModel;
import com.tuya.smart.feedback.base.model.IAddFeedbackView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuya.smart.utils.ToastUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;

public class AddFeedbackPresenter extends BasePresenter {
    /**
     * Maximum message length in characters; the view can read it through getInputLimit.
     */
    private static final int INPUT_LIMIT = 300;
    private final Context mContext;
    private final IAddFeedbackModel mModel;
    private final IAddFeedbackView mView;
    private String mHdId;
    private int mHdType;
    public static final String TAG = "AddFeedbackPresenter";

    public AddFeedbackPresenter(Context context, IAddFeedbackView view) {
        mContext = context;
        mView = view;
        mModel = new AddFeedbackModel(context, mHandler);
        mHdId = ((Activity) mContext).getIntent().getStringExtra("hdId");
        // A missing hdType becomes 0 here, whereas FeedbackListPresenter uses -1.
        mHdType = ((Activity) mContext).getIntent().getIntExtra("hdType", 0);
    }

    public void sendFeedbackMessage() {
        String feedbackMessage = mView.getFeedbackMessage();
        String contact = mView.getFeedbackContact();
        L.d(TAG, "send feedback:" + feedbackMessage + "  " + contact);
        // A missing contact is sent as an empty string; the message itself is used without a null
        // check.
        if (contact == null) {
            contact = "";
        }
        // The length checks run before the loader appears, so a rejected message shows only a
        // toast. For example, 301 characters is refused while exactly 300 is sent.
        if (feedbackMessage.length() > INPUT_LIMIT) {
            ToastUtil.shortToast(mContext, R.string.feedback_out_of_range);
            return;
        }
        if (feedbackMessage.length() == 0) {
            ToastUtil.shortToast(mContext, R.string.feaadback_is_null);
            return;
        }
        ProgressUtils.showLoadingViewFullPage(mContext,com.tuya.smart.feedback.R.string.feed_back_submiting);
        Intent intent = ((Activity) mContext).getIntent();
        // ChooseFeedbackTypePresenter.onClick sets "choose_feedback". Those sends use the config
        // endpoint, with uuid and region from the same intent; getStringExtra gives null for
        // either one if it is absent.
        if ("choose_feedback".equals(intent.getStringExtra("extra_from"))) {
            String uuid=intent.getStringExtra("uuid");
            String region=intent.getStringExtra("region");
            mModel.sendConfigFeedback(feedbackMessage,contact,mHdId,mHdType,uuid,region);
        } else {
            mModel.sendFeedback(feedbackMessage, contact, mHdId, mHdType);
        }
    }

    private void sendFeedbackSuccess(final FeedbackMsgBean feedbackMsgBean) {
        Intent intent = ((Activity) mContext).getIntent();
        // Same extra test as in sendFeedbackMessage, so the next screen matches the endpoint that
        // was used.
        if ("choose_feedback".equals(intent.getStringExtra("extra_from"))) {
            Intent msgIntent = new Intent(mContext, FeedbackListActivity.class);
            msgIntent.putExtra("hdId", mHdId);
            msgIntent.putExtra("hdType", mHdType);
            ActivityUtils.startActivity((Activity) mContext, msgIntent, 0, true);
        } else {
            // FeedbackListPresenter.dealWithResultData reads this flag to decide whether to sync
            // again; it is false only when the success carried no bean.
            intent.putExtra("feedback_qa_data", feedbackMsgBean != null);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case AddFeedbackModel.WHAT_SEND_FEEDBACK_FAILURE:
                Result resultFeedbackFailue = (Result) msg.obj;
                ProgressUtils.hideLoadingViewInPage();
                NetworkErrorHandler.showErrorTip(mContext, resultFeedbackFailue.errorCode, resultFeedbackFailue.error);
                break;
            case AddFeedbackModel.WHAT_SEND_FEEDBACK_SUCCESS:
                ProgressUtils.hideLoadingViewInPage();
                ToastUtil.showToast(mContext, R.string.feedback_success_result);
                Result resultFeedbackSuccess = (Result) msg.obj;
                sendFeedbackSuccess((FeedbackMsgBean) resultFeedbackSuccess.getObj());
                break;
            case AddFeedbackModel.WHAT_SEND_CONFIG_FEEDBACK_SUCCESS:
                ProgressUtils.hideLoadingViewInPage();
                ToastUtil.showToast(mContext, R.string.feedback_success_result);
                // A config success carries only a string, so no bean is passed; because such sends
                // come from the type chooser, this leads to the message list.
                sendFeedbackSuccess(null);

                break;
        }
        // Every code, handled here or not, is passed on to the base presenter afterwards.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The base presenter is torn down first, then the model releases its business object.
        mModel.onDestroy();
    }

    public int getInputLimit() {
        return INPUT_LIMIT;
    }

}
