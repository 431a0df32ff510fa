/*
 * Drives the feedback message list for one hdId/hdType pair taken from the host Activity's intent.
 * loadData shows locally stored messages at once, then starts a server sync. When the model
 * reports success, the view is refilled from local storage, which the model has just updated.
 * gotoEditFeedback opens the editor for a result, and dealWithResultData starts another sync when
 * the editor reports that a message was sent.
 */
package com.tuya.smart.feedback.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.feedback.base.activity.AddFeedbackActivity;
import com.tuya.smart.feedback.base.model.FeedbackListModel;
import com.tuya.smart.feedback.base.model.IFeedbackListModel;
import com.tuya.smart.feedback.base.model.IFeedbackListView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.uispecs.component.ProgressUtils;
import com.tuyasmart.stencil.utils.ActivityUtils;

public class FeedbackListPresenter extends BasePresenter {
    private Context mContext;
    private IFeedbackListView mView;
    private IFeedbackListModel mModel;
    /**
     * Request code that links the editor's result back to dealWithResultData.
     */
    private static final int FEEDBACK_QA = 20001;
    private String mHdId;
    private int mHdType;
    public static final String FEEDBACK_QA_DATA = "feedback_qa_data";
    public static final String TAG = "FeedbackListPresenter";

    public FeedbackListPresenter(Context context, IFeedbackListView view) {
        mContext = context;
        mView = view;
        mHdId = ((Activity) mContext).getIntent().getStringExtra("hdId");
        // A missing hdType becomes -1, and the model stores and syncs under that value.
        mHdType = ((Activity) mContext).getIntent().getIntExtra("hdType", -1);
        mModel = new FeedbackListModel(context, mHandler, mHdId, mHdType);
    }

    public void loadData() {
        // Cached messages are shown before the loader appears, so the user sees content while the
        // network call runs.
        loadLocalFeedbackMsg();
        ProgressUtils.showLoadViewInPage(mContext);
        getFeedbackMsg();
    }

    private void getFeedbackMsg() {
        mModel.getFeedbackMsgList();
    }

    private void loadLocalFeedbackMsg() {
        mView.updateData(mModel.getLocalMsgList());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case FeedbackListModel.WHAT_FEEDBACK_FAILURE:
                Result resultFeedbackFailue = (Result) msg.obj;
                ProgressUtils.hideLoadingViewInPage();
                NetworkErrorHandler.showErrorTip(mContext, resultFeedbackFailue.errorCode, resultFeedbackFailue.error);
                break;
            case FeedbackListModel.WHAT_FEEDBACK_SUCCESS:
                ProgressUtils.hideLoadingViewInPage();
                // The success message has no data; the list is reread from the local store the
                // model just wrote.
                loadLocalFeedbackMsg();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }

    public void gotoEditFeedback() {
        Intent intent = new Intent(mContext, AddFeedbackActivity.class);
        intent.putExtra("hdId", mHdId);
        intent.putExtra("hdType", mHdType);
        // This marker is not "choose_feedback", so AddFeedbackPresenter uses the plain send and
        // returns a result instead of opening another list.
        intent.putExtra("extra_from", "from_feedback_list");
        ActivityUtils.startActivityForResult((Activity) mContext, intent, FEEDBACK_QA, 3, false);
    }

    public void dealWithResultData(Intent data, int requestCode) {
        switch (requestCode) {
            case FEEDBACK_QA:
                // AddFeedbackPresenter.sendFeedbackSuccess sets this flag; a resync runs without
                // showing the loader.
                boolean feedbackHaveData = data.getBooleanExtra(FEEDBACK_QA_DATA, false);
                if (feedbackHaveData) {
                    getFeedbackMsg();
                }
                break;
        }
    }
}
