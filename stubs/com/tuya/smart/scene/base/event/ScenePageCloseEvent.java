// Stand-in for the vendor scene bundle's ScenePageCloseEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.ScenePageCloseModel;

public interface ScenePageCloseEvent {
    void onEvent(ScenePageCloseModel model);
}
