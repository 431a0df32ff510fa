// Stand-in for the vendor scene bundle's SceneConditionRefreshEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneConditionRefreshModel;

public interface SceneConditionRefreshEvent {
    void onEvent(SceneConditionRefreshModel model);
}
