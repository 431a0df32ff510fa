// Stand-in for the vendor stencil's LocationUpdateEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.LocationEventModel;

public interface LocationUpdateEvent {
    void onEvent(LocationEventModel model);
}
