// Stand-in for the vendor scene bundle's SceneEnableOrDisableEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.EnabelDisableSamrtModel;

public interface SceneEnableOrDisableEvent {
    void onEventMainThread(EnabelDisableSamrtModel model);
}
