// Stand-in for the vendor's DevControlPanelEventModel (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.event.type;

public class DevControlPanelEventModel {
    public Object getExtraInfo() { return null; }
    public Object getGwId() { return null; }
}
