// Stand-in for the vendor's UIUpdateEvent (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.UIUpdateEventModel;

public interface UIUpdateEvent {
    void onEventMainThread(UIUpdateEventModel event);
}
