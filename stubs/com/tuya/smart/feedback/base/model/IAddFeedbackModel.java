// Stand-in for the vendor's IAddFeedbackModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

public interface IAddFeedbackModel {
    void sendFeedback(String message, String contact, String hdId, int hdType);

    void sendConfigFeedback(String message, String contact, String hdId, int hdType, String uuid, String region);

    void onDestroy();
}
