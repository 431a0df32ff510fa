/*
 * Syncs the feedback conversation for one hdId/hdType pair between the server and a local store.
 * getFeedbackMsgList asks for up to 1000 messages from mLoadMsgStartTime. On success it replaces
 * the stored messages through FeedbackSet, keeps the server's last time as the next start point
 * and saves it under mKey in a JSON map in preferences. It then posts code 1 with no payload, so
 * the presenter rereads getLocalMsgList. The constructor reads the start time from that map, so
 * each pair resumes where its last sync stopped.
 */
package com.tuya.smart.feedback.base.model;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import com.tuya.smart.feedback.base.bean.FeedbackMsgListBean;
import com.tuya.smart.feedback.base.business.FeedbackBusiness;
import com.tuya.smart.feedback.database.provider.FeedbackSet;
import com.tuyasmart.stencil.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedbackListModel extends BaseModel implements IFeedbackListModel {
    private FeedbackBusiness mStencilHomeBusiness;
    /**
     * Here failure is 0 and success is 1, the reverse of the numbering used by the other models in
     * this package.
     */
    public static final int WHAT_FEEDBACK_FAILURE = 0;
    public static final int WHAT_FEEDBACK_SUCCESS = 1;
    private static final int MAX_LIMIT_LOAD_NUM = 1000;

    /**
     * Server-supplied time that the next request starts from; 0 means load from the beginning.
     */
    private int mLoadMsgStartTime;
    private String mHdId;
    private int mHdType;
    private String mKey;

    public FeedbackListModel(Context context, SafeHandler handler, String hdId, int hdType) {
        super(context, handler);
        mHdId = hdId;
        mHdType = hdType;
        // Key made by plain string concatenation, so hdId "a1" with type 3 gives "a13".
        mKey = mHdId + mHdType;
        initLoadMsgStartTime();
        mStencilHomeBusiness = new FeedbackBusiness();
    }

    private void initLoadMsgStartTime() {
        String msgStartTimes = PreferencesUtil.getString("feedback_update_time");
        // A missing preference and a missing key both leave the start time at 0.
        if (!TextUtils.isEmpty(msgStartTimes)) {
            HashMap<String, Integer> startTimeMap = getLocalMsgStartTimeMap();
            Integer startTime = startTimeMap.get(mKey);
            if (startTime != null) {
                mLoadMsgStartTime = startTime;
            } else {
                mLoadMsgStartTime = 0;
            }
        } else {
            mLoadMsgStartTime = 0;
        }
    }

    static HashMap<String, Integer> getLocalMsgStartTimeMap() {
        HashMap<String, Integer> startTimeMap;
        String msgStartTimeJson = PreferencesUtil.getString("feedback_update_time");
        if (!TextUtils.isEmpty(msgStartTimeJson)) {
            // The stored JSON object becomes a map from each synced pair's key to its last time.
            startTimeMap = (HashMap) JSONObject.parseObject(msgStartTimeJson, Map.class);
        } else {
            startTimeMap = new HashMap<>();
        }
        return startTimeMap;
    }

    @Override
    public ArrayList<FeedbackMsgBean> getLocalMsgList() {
        return FeedbackSet.getFeedbackMsg(mHdId, mHdType);
    }

    @Override
    public void onDestroy() {
        mStencilHomeBusiness.cancelAll();
    }

    @Override
    public void getFeedbackMsgList() {
        mStencilHomeBusiness.getFeedback(mLoadMsgStartTime, MAX_LIMIT_LOAD_NUM, mHdId, mHdType, new Business.ResultListener<FeedbackMsgListBean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, FeedbackMsgListBean result, String s) {
                resultError(WHAT_FEEDBACK_FAILURE, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, FeedbackMsgListBean result, String s) {
                ArrayList<FeedbackMsgBean> list = result.getList();
                // A null or empty list leaves the stored messages untouched, but the start time is
                // still advanced below.
                if (list != null && list.size() > 0) {
                    FeedbackSet.replaceFeedback(mHdId, mHdType, list);
                }
                mLoadMsgStartTime = result.getLastTime();
                // Saved before posting success, so a reload triggered by the presenter already
                // uses the new start time.
                saveLoadMsgStartTime(mLoadMsgStartTime);
                // No payload is sent; the presenter refreshes the view from local storage instead.
                resultSuccess(WHAT_FEEDBACK_SUCCESS, null);
            }
        });
    }

    private void saveLoadMsgStartTime(int lastTime) {
        // The whole map is reread from preferences and written back, so times already saved for
        // other pairs are kept.
        HashMap<String, Integer> startTimeMap = getLocalMsgStartTimeMap();
        startTimeMap.put(mKey, lastTime);
        PreferencesUtil.set("feedback_update_time", JSONObject.toJSONString(startTimeMap));
    }
}
