// Stand-in for the vendor's IFeedbackListView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

public interface IFeedbackListView {
    void updateData(Object a0);
}
