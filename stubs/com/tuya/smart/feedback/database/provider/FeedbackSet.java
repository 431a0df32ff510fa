// Stand-in for the vendor's FeedbackSet (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.database.provider;

import com.tuya.smart.feedback.base.bean.FeedbackMsgBean;
import java.util.ArrayList;

public class FeedbackSet {
    public static ArrayList<FeedbackMsgBean> getFeedbackMsg(String a0, int a1) { return null; }
    public static void replaceFeedback(String a0, int a1, ArrayList a2) {}
}
