// Stand-in for the vendor stencil's SceneModifyActionEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.SceneModifyActionEventModel;

public interface SceneModifyActionEvent {
    void onEvent(SceneModifyActionEventModel model);
}
