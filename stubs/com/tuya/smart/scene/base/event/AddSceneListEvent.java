// Stand-in for the vendor scene bundle's AddSceneListEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.AddSceneListTaskEventModel;

public interface AddSceneListEvent {
    void onEvent(AddSceneListTaskEventModel model);
}
