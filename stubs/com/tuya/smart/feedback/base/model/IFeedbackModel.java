// Stand-in for the vendor's IFeedbackModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

public interface IFeedbackModel {
    void getFeedback();

    void onDestroy();
}
