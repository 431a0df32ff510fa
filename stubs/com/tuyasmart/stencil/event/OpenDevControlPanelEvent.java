// Stand-in for the vendor's OpenDevControlPanelEvent (not served by any registry): only the members this app's vendor files call.
package com.tuyasmart.stencil.event;

public interface OpenDevControlPanelEvent {

}
