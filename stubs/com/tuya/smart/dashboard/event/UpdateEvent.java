// Stand-in for the vendor's UpdateEvent (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.dashboard.event;

import com.tuya.smart.dashboard.model.UpdateModel;

public interface UpdateEvent {
    void onEventMainThread(UpdateModel event);
}
