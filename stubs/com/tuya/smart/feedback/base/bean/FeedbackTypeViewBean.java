// Stand-in for the vendor's FeedbackTypeViewBean (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.bean;

public class FeedbackTypeViewBean {
    public FeedbackTypeViewBean() {
    }
    public Object getHdId() { return null; }
    public Object getHdType() { return null; }
    private int type;
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public void setContentDescription(Object a0) {}
    public void setHdId(Object a0) {}
    public void setHdType(Object a0) {}
    private boolean place;
    public boolean getPlace() { return place; }
    public void setPlace(boolean place) { this.place = place; }
    public void setTitle(Object a0) {}
}
