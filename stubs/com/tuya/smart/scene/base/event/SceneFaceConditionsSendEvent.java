// Stand-in for the vendor scene bundle's SceneFaceConditionsSendEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneFaceConditionsSendModel;

public interface SceneFaceConditionsSendEvent {
    void onEvent(SceneFaceConditionsSendModel model);
}
