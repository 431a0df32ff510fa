// Stand-in for the vendor's FeedbackBusiness (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.business;

public class FeedbackBusiness {
    public FeedbackBusiness() {
    }
    public Object addConfigFeedback(String a0, String a1, String a2, int a3, String a4, String a5, ResultListener a6) { return null; }
    public Object addFeedback_2(String a0, String a1, String a2, int a3, ResultListener a4) { return null; }
    public void cancelAll() {}
    public Object getFeedback(int a0, int a1, String a2, int a3, ResultListener a4) { return null; }
    public Object getFeedbackTalkList(ResultListener a0) { return null; }
    public Object getFeedbackType(ResultListener a0) { return null; }
    public void onDestroy() {}
}
