// Stand-in for the vendor's FeedbackTalkBean (not served by any registry): a feedback conversation.
package com.tuya.smart.feedback.base.bean;

public class FeedbackTalkBean {
    private String hdId;
    private int hdType;
    private String title;
    private String content;

    public String getHdId() {
        return hdId;
    }

    public void setHdId(String hdId) {
        this.hdId = hdId;
    }

    public int getHdType() {
        return hdType;
    }

    public void setHdType(int hdType) {
        this.hdType = hdType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
