// Stand-in for the vendor's FeedbackMsgBean (not served by any registry): a feedback message.
package com.tuya.smart.feedback.base.bean;

public class FeedbackMsgBean {
    private String content;
    private int ctime;
    private int type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
