// Stand-in for the vendor's OpenDevControlPanelEvent (not served by any registry): receives the request to open a device's panel.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.DevControlPanelEventModel;

public interface OpenDevControlPanelEvent {
    void onEventMainThread(DevControlPanelEventModel event);
}
