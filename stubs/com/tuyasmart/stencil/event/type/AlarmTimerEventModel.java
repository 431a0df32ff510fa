// Stand-in for the vendor stencil's AlarmTimerEventModel (not served by any registry): the event "a device's timers changed".
package com.tuyasmart.stencil.event.type;

public class AlarmTimerEventModel {
}
