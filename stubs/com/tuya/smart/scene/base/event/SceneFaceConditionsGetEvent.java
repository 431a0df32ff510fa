// Stand-in for the vendor scene bundle's SceneFaceConditionsGetEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneFaceConditionsGetModel;

public interface SceneFaceConditionsGetEvent {
    void onEvent(SceneFaceConditionsGetModel model);
}
