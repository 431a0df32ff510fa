// Stand-in for the vendor's IFeedbackListModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import java.util.ArrayList;

public interface IFeedbackListModel {
    ArrayList<FeedbackMsgBean> getLocalMsgList();

    void getFeedbackMsgList();

    void onDestroy();
}
