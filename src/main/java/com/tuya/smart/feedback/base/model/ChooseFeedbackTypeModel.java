/*
 * Fetches the feedback categories from the server and turns them into flat rows for a list view.
 * getFeedbackType asks FeedbackBusiness for grouped FeedbackTypeServerBean entries. On success,
 * changeFeedbackServerBeanToView flattens them before resultSuccess posts code 2 to the handler.
 * On failure, code 1 carries the error code and message. onDestroy cancels all pending requests.
 */
package com.tuya.smart.feedback.base.model;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.feedback.R;
import com.tuya.smart.feedback.base.bean.FeedbackBean;
import com.tuya.smart.feedback.base.bean.FeedbackTypeServerBean;
import com.tuya.smart.feedback.base.bean.FeedbackTypeViewBean;
import com.tuya.smart.feedback.base.business.FeedbackBusiness;

import java.util.ArrayList;

public class ChooseFeedbackTypeModel extends BaseModel implements IChooseFeedbackTypeModel {

    public static final int WHAT_FEEDBACK_TYPE_GET_FAILURE = 1;
    public static final int WHAT_FEEDBACK_TYPE_GET_SUCCESS = 2;
    private FeedbackBusiness mFeedbackBusiness;

    public ChooseFeedbackTypeModel(Context context, SafeHandler handler) {
        super(context, handler);
        mFeedbackBusiness=new FeedbackBusiness();
    }

    @Override
    public void onDestroy() {
        mFeedbackBusiness.cancelAll();
    }

    @Override
    public void getFeedbackType() {
        mFeedbackBusiness.getFeedbackType(new Business.ResultListener<ArrayList<FeedbackTypeServerBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<FeedbackTypeServerBean> result, String s) {
                resultError(WHAT_FEEDBACK_TYPE_GET_FAILURE,businessResponse.getErrorCode(),businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<FeedbackTypeServerBean> result, String s) {
                // The conversion runs inside the callback before posting, so the handler receives
                // rows that are ready to display.
                resultSuccess(WHAT_FEEDBACK_TYPE_GET_SUCCESS,changeFeedbackServerBeanToView(result));
            }
        });
    }

    // flattens server groups into a list of title rows (type 0) followed by their item rows (type 1)
    private ArrayList<FeedbackTypeViewBean> changeFeedbackServerBeanToView(ArrayList<FeedbackTypeServerBean> result) {
        ArrayList<FeedbackTypeViewBean> data=new ArrayList<>();
        // The server list is read without a null check, so the loop assumes a list object is
        // always present on success.
        int resultSize=result.size();
        for(int i=0;i<resultSize;i++){
            FeedbackTypeServerBean bean=result.get(i);
            FeedbackTypeViewBean viewBean=new FeedbackTypeViewBean();
            ArrayList<FeedbackBean> list = bean.getList();
            // A group whose list is null is dropped entirely, title included, while an empty list
            // still yields a title row with no items under it.
            if(list !=null){
                int listSize=list.size();
                viewBean.setType(0);
                viewBean.setTitle(bean.getType());
                data.add(viewBean);
                for(int j=0;j<listSize;j++){
                    FeedbackBean feedbackBean=list.get(j);
                    FeedbackTypeViewBean viewItem=new FeedbackTypeViewBean();
                    viewItem.setType(1);
                    // Place marks an item's position in its group: 1 for every item but the last
                    // and 2 for the last. For example, a group of 3 gives 1, 1, 2, and a one-item
                    // group gives just 2.
                    viewItem.setPlace(j != listSize-1 ? 1 : 2);
                    viewItem.setTitle(feedbackBean.getTitle());
                    viewItem.setHdType(feedbackBean.getHdType());
                    viewItem.setHdId(feedbackBean.getHdId());
                    data.add(viewItem);
                    // Only the first item of the second server group gets the content description;
                    // i counts server groups, including any that were dropped for a null list.
                    // Setting it after add still takes effect because the list holds the same
                    // object.
                    if(i == 1 && j==0){
                        viewItem.setContentDescription(mContext.getString(R.string.auto_test_feedbacktype_other));
                    }
                }
            }
        }
        return data;
    }
}
