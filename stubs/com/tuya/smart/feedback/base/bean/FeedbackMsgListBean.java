// Stand-in for the vendor's FeedbackMsgListBean (not served by any registry): a page of feedback messages and the time to load on from.
package com.tuya.smart.feedback.base.bean;

import java.util.ArrayList;

public class FeedbackMsgListBean {
    private int lastTime;
    private ArrayList<FeedbackMsgBean> list;

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public ArrayList<FeedbackMsgBean> getList() {
        return list;
    }

    public void setList(ArrayList<FeedbackMsgBean> list) {
        this.list = list;
    }
}
