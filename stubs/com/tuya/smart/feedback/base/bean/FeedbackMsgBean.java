// Stand-in for the vendor's FeedbackMsgBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.bean;

public class FeedbackMsgBean {
    private String content;
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
