// Stand-in for the vendor's FeedbackTypeServerBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.bean;

import com.tuya.smart.feedback.base.bean.FeedbackBean;
import java.util.ArrayList;

public class FeedbackTypeServerBean {
    public ArrayList<FeedbackBean> getList() { return null; }
    public void getType() {}
}
