/*
 * Loads the feedback categories into the view and opens the feedback editor for the one chosen.
 * getFeedbackType shows a loader and asks the model. The success message brings the flattened
 * rows, which are kept in mFeedbackTypeViewBeans and handed to the view; a failure shows the
 * network error tip. onClick looks up rows by position in that same list, so it needs a successful
 * load first and the view showing exactly those rows.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.base.activity.AddFeedbackActivity;
import com.tuya.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.feedback.base.model.ChooseFeedbackTypeModel;
import com.tuya.smart.feedback.base.model.IChooseFeedbackTypeModel;
import com.tuya.smart.feedback.base.model.IChooseFeedbackTypeView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;

public class ChooseFeedbackTypePresenter extends BasePresenter {
    private final Context mContext;
    private final IChooseFeedbackTypeModel mModel;
    private final IChooseFeedbackTypeView mView;
    /**
     * The same list instance is handed to the view, so adapter positions index straight into it.
     */
    private ArrayList<FeedbackTypeViewBean> mFeedbackTypeViewBeans;

    public ChooseFeedbackTypePresenter(Context context, IChooseFeedbackTypeView view) {
        mContext = context;
        mView = view;
        mModel = new ChooseFeedbackTypeModel(context, mHandler);
    }

    public void getFeedbackType() {
        ProgressUtils.showLoadViewInPage(mContext);
        mModel.getFeedbackType();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ChooseFeedbackTypeModel.WHAT_FEEDBACK_TYPE_GET_SUCCESS:
                ProgressUtils.hideLoadingViewInPage();
                Result result = (Result) msg.obj;
                // The cast matches what ChooseFeedbackTypeModel posts with the success code.
                mFeedbackTypeViewBeans = (ArrayList<FeedbackTypeViewBean>) result.getObj();
                mView.updateData(mFeedbackTypeViewBeans);
                break;
            case ChooseFeedbackTypeModel.WHAT_FEEDBACK_TYPE_GET_FAILURE:
                ProgressUtils.hideLoadingViewInPage();
                Result resultList = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mContext, resultList.errorCode, resultList.error);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    public void onClick(int position) {
        // Before a successful load this field is still null.
        FeedbackTypeViewBean bean = mFeedbackTypeViewBeans.get(position);
        // only item rows (not group titles) open the feedback editor
        if (bean.getType() == 1) {
            Intent intent = new Intent(mContext, AddFeedbackActivity.class);
            intent.putExtra("extra_from", "choose_feedback");
            intent.putExtra("hdType", bean.getHdType());
            intent.putExtra("hdId", bean.getHdId());
            // The "choose_feedback" marker makes AddFeedbackPresenter send through the config path
            // and then open the message list instead of returning a result.
            ActivityUtils.startActivity((Activity) mContext, intent, 3, true);
        }
    }
}
