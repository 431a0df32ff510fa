// Stand-in for the vendor's IFeedbackView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

import java.util.ArrayList;

public interface IFeedbackView {
    void updateData(ArrayList a0);
}
