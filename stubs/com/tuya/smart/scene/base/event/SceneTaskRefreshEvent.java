// Stand-in for the vendor scene bundle's SceneTaskRefreshEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.SceneTaskRefreshModel;

public interface SceneTaskRefreshEvent {
    void onEventMainThread(SceneTaskRefreshModel model);
}
