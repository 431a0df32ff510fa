// Stand-in for the vendor scene bundle's DeleteRecommandEvent (not served by any registry): an event-bus subscriber interface of the bundle.
package com.tuya.smart.scene.base.event;

import com.tuya.smart.scene.base.event.model.DeleteRecommandModel;

public interface DeleteRecommandEvent {
    void onEvent(DeleteRecommandModel model);
}
