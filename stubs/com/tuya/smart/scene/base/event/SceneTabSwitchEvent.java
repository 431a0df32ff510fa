// Stand-in for the vendor scene bundle's SceneTabSwitchEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneTabSwitchModel;

public interface SceneTabSwitchEvent {
    void onEvent(SceneTabSwitchModel model);
}
