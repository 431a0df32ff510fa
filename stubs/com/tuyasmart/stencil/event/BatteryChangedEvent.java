// Stand-in for the vendor stencil's BatteryChangedEvent (not served by any registry): told of battery changes on the event bus.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.BatteryEventModel;

public interface BatteryChangedEvent {
    void onEvent(BatteryEventModel model);
}
