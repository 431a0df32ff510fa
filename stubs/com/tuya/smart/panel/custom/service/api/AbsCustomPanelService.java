// Stand-in for the vendor's AbsCustomPanelService (not served by any registry): custom panels; no implementation ships in this build, look-ups find none.
package com.tuya.smart.panel.custom.service.api;

import com.tuya.smart.panelcaller.check.BaseClickDeal;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsCustomPanelService extends MicroService {
    public abstract BaseClickDeal generateFirstDeviceClickDeal();

    public abstract void reloadConfig();
}
