// Stand-in for the vendor's WarnEvent (not served by any registry): receives news that the device warnings changed.
package com.tuya.smart.homepage.event;

import com.tuya.smart.homepage.event.type.WarnUpdateEventModel;

public interface WarnEvent {
    void onEvent(WarnUpdateEventModel event);
}
