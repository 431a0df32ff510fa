// Stand-in for the vendor's AbsCustomPanelService (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.panel.custom.service.api;

import com.tuya.smart.panelcaller.check.BaseClickDeal;

public abstract class AbsCustomPanelService {
    public BaseClickDeal generateFirstDeviceClickDeal() { return null; }
    public void reloadConfig() {}
}
