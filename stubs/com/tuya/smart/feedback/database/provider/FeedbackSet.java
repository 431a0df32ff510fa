// Stand-in for the vendor's FeedbackSet (not served by any registry): the feedback messages kept on the phone, one list per conversation,
// stored as JSON in the preferences.
package com.tuya.smart.feedback.database.provider;

import com.alibaba.fastjson.JSON;
import com.tuyasmart.stencil.utils.PreferencesUtil;
import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;

import java.util.ArrayList;

public class FeedbackSet {
    private static String key(String hdId, int hdType) {
        return "feedback_msg_" + hdType + "_" + hdId;
    }

    public static ArrayList<FeedbackMsgBean> getFeedbackMsg(String hdId, int hdType) {
        String json = PreferencesUtil.getString(key(hdId, hdType));
        return json == null ? new ArrayList<>() : new ArrayList<>(JSON.parseArray(json, FeedbackMsgBean.class));
    }

    public static void replaceFeedback(String hdId, int hdType, ArrayList<FeedbackMsgBean> list) {
        PreferencesUtil.set(key(hdId, hdType), JSON.toJSONString(list));
    }
}
