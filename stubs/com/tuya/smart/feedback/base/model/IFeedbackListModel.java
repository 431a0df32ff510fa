// Stand-in for the vendor's IFeedbackListModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

public interface IFeedbackListModel {
    void getFeedbackMsgList();
    void getLocalMsgList();
    void onDestroy();
}
