// Stand-in for the vendor's GroupDeviceJumpEventModel (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.event.type;

public class GroupDeviceJumpEventModel {
    public Object getGroupId() { return null; }
}
