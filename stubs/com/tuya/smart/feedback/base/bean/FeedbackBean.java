// Stand-in for the vendor's FeedbackBean (not served by any registry): a device or topic feedback can be about.
package com.tuya.smart.feedback.base.bean;

public class FeedbackBean {
    private String hdId;
    private int hdType;
    private String title;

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
}
