// Stand-in for the vendor's DpControlEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.event;

import com.tuya.smart.homepage.event.type.DpControlEventModel;
import com.tuya.smart.homepage.event.type.DpsControlEventModel;

public interface DpControlEvent {
    void onEvent(DpControlEventModel model);
    void onEvent(DpsControlEventModel model);
}
