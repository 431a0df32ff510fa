// Stand-in for the vendor's FeedbackBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.bean;

public class FeedbackBean {
    public void getHdId() {}
    public void getHdType() {}
    public void getTitle() {}
}
