// Stand-in for the vendor's GroupDeviceJumpEvent (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.event;

public class GroupDeviceJumpEvent {

}
