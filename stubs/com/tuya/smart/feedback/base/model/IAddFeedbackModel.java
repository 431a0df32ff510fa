// Stand-in for the vendor's IAddFeedbackModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

public interface IAddFeedbackModel {
    void onDestroy();
    void sendConfigFeedback(String a0, String a1, String a2, int a3, String a4, String a5);
    void sendFeedback(String a0, String a1, String a2, int a3);
}
