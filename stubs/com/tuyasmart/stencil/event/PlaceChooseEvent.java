// Stand-in for the vendor stencil's PlaceChooseEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.PlaceChooseEventModel;

public interface PlaceChooseEvent {
    void onEvent(PlaceChooseEventModel model);
}
