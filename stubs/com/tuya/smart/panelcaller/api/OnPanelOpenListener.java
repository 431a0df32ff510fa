// Stand-in for the vendor's OnPanelOpenListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.panelcaller.api;

public interface OnPanelOpenListener {
    void onOpenPanel(String devId, long homeId);
}
