// Stand-in for the vendor's IChooseFeedbackTypeModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

public interface IChooseFeedbackTypeModel {
    void getFeedbackType();

    void onDestroy();
}
