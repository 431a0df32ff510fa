/*
 * Presenter for a feedback conversation list. getFeedback shows a page loading view and asks the
 * model to load, and the model is given this presenter's mHandler, so its outcome arrives in
 * handleMessage: what 1 means failure (an error tip is shown) and what 2 means success (the list
 * is stored and passed to the view). The stored list then backs onItemClick, which opens one
 * conversation. Both navigation methods cast the context to Activity, so the presenter must be
 * built with an Activity.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.base.activity.ChooseFeedbackTypeActivity;
import com.tuya.smart.feedback.base.activity.FeedbackListActivity;
import com.tuya.smart.feedback.base.bean.FeedbackTalkBean;
import com.tuya.smart.feedback.base.model.FeedbackModel;
import com.tuya.smart.feedback.base.model.IFeedbackModel;
import com.tuya.smart.feedback.base.model.IFeedbackView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;

public class FeedbackPresenter extends BasePresenter {
    private final IFeedbackView mView;
    private final Context mContext;
    private final IFeedbackModel mModel;
    public static final int BACK_CODE = 1001;
    /**
     * Set only by a success message and null until then, so onItemClick before a successful load
     * throws a NullPointerException.
     */
    private ArrayList<FeedbackTalkBean> mFeedbackTalkBeans;

    public FeedbackPresenter(Context context, IFeedbackView feedbackView) {
        mContext = context;
        mView = feedbackView;
        mModel = new FeedbackModel(mContext, mHandler);
    }

    /**
     * 获取数据
     */
    public void getFeedback() {
        ProgressUtils.showLoadViewInPage(mContext);
        mModel.getFeedback();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both handled cases first hide the loading view that getFeedback showed.
        switch (msg.what) {
            // load failed
            case 1:
                ProgressUtils.hideLoadingViewInPage();
                Result error = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, error.errorCode, error.error);
                break;

            // load succeeded
            case 2:
                ProgressUtils.hideLoadingViewInPage();
                Result result = (Result) msg.obj;
                // Unchecked cast; each successful load replaces the stored list with the result's
                // object.
                mFeedbackTalkBeans = (ArrayList<FeedbackTalkBean>) result.getObj();
                mView.updateData(mFeedbackTalkBeans);
                break;
        }
        // Every message, handled here or not, is still passed on to the base presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    public void gotoChooseFeedbackType() {
        Intent intent = new Intent(mContext, ChooseFeedbackTypeActivity.class);
        // BACK_CODE is the request code the calling Activity will see when the chooser returns.
        ActivityUtils.startActivityForResult((Activity) mContext, intent, BACK_CODE, 0, false);
    }

    public void onItemClick(int postion) {
        // The position must index the list last sent to the view, since both come from the same
        // stored list.
        FeedbackTalkBean bean = mFeedbackTalkBeans.get(postion);
        Intent intent = new Intent(mContext, FeedbackListActivity.class);
        intent.putExtra("hdId", bean.getHdId());
        intent.putExtra("hdType", bean.getHdType());
        ActivityUtils.startActivity((Activity) mContext, intent, 0, false);

    }
}
