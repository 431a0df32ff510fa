// Stand-in for the vendor scene bundle's UpdateEffectivePeriodEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.UpdateEffectivePeriodModel;

public interface UpdateEffectivePeriodEvent {
    void onEvent(UpdateEffectivePeriodModel model);
}
