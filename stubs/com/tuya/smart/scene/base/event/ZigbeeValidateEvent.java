// Stand-in for the vendor scene bundle's ZigbeeValidateEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.EventSceneZigbeeModel;

public interface ZigbeeValidateEvent {
    void onEvent(EventSceneZigbeeModel model);
}
