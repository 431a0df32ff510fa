// Stand-in for the vendor scene bundle's AddSceneNoticeTaskEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.AddSceneNoticeTaskventModel;

public interface AddSceneNoticeTaskEvent {
    void onEvent(AddSceneNoticeTaskventModel model);
}
