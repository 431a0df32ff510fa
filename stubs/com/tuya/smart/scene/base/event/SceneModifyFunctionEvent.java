// Stand-in for the vendor scene bundle's SceneModifyFunctionEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneModifyFunctionEventModel;

public interface SceneModifyFunctionEvent {
    void onEvent(SceneModifyFunctionEventModel model);
}
