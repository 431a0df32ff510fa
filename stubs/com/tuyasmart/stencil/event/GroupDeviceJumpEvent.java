// Stand-in for the vendor's GroupDeviceJumpEvent (not served by any registry): receives the request to open a group.
package com.tuyasmart.stencil.event;

import com.tuyasmart.stencil.event.type.GroupDeviceJumpEventModel;

public interface GroupDeviceJumpEvent {
    void onEvent(GroupDeviceJumpEventModel event);
}
