// Stand-in for the vendor's WarnEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.homepage.event;

import com.tuya.smart.homepage.event.type.WarnUpdateEventModel;

public interface WarnEvent {
    void onEvent(WarnUpdateEventModel warnUpdateEventModel);
}
