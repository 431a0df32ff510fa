// Stand-in for the vendor panel's IGeneralEvent (not served by any registry): told of general panel events on the event bus.
package com.tuya.smart.panel.base.event;

public interface IGeneralEvent {
    void onEvent(GeneralEventModel model);
}
