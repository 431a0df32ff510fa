// Stand-in for the vendor's FeedbackTypeServerBean (not served by any registry): a kind of feedback with its topics.
package com.tuya.smart.feedback.base.bean;

import java.util.ArrayList;

public class FeedbackTypeServerBean {
    private String type;
    private ArrayList<FeedbackBean> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<FeedbackBean> getList() {
        return list;
    }

    public void setList(ArrayList<FeedbackBean> list) {
        this.list = list;
    }
}
