// Stand-in for the vendor's FeedbackMsgListBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.bean;

import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import java.util.ArrayList;

public class FeedbackMsgListBean {
    public Object getLastTime() { return null; }
    public ArrayList<FeedbackMsgBean> getList() { return null; }
}
