// Stand-in for the vendor's IChooseFeedbackTypeView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.feedback.base.model;

import java.util.ArrayList;

public interface IChooseFeedbackTypeView {
    void updateData(ArrayList a0);
}
