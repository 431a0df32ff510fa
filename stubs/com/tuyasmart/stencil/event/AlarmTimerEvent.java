// Stand-in for the vendor stencil's AlarmTimerEvent (not served by any registry): told of timer changes on the event bus.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.AlarmTimerEventModel;

public interface AlarmTimerEvent {
    void onEvent(AlarmTimerEventModel model);
}
