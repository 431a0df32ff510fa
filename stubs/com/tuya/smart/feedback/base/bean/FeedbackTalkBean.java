// Stand-in for the vendor's FeedbackTalkBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.bean;

public class FeedbackTalkBean {
    public Object getHdId() { return null; }
    public Object getHdType() { return null; }
}
