// Stand-in for the vendor's IAddFeedbackView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

public interface IAddFeedbackView {
    String getFeedbackContact();
    String getFeedbackMessage();
}
