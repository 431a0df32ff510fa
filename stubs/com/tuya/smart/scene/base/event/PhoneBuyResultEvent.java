// Stand-in for the vendor scene bundle's PhoneBuyResultEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.PhoneBuyResultModel;

public interface PhoneBuyResultEvent {
    void onEvent(PhoneBuyResultModel model);
}
