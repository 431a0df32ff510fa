// Stand-in for the vendor panel's HomeServiceManager (not served by any registry): tells the app's home page that
// devices changed rooms, through its homepage service.
package com.tuya.smart.panel.base.action;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.homepage.api.AbsHomepageService;

public class HomeServiceManager {
    public static void onRoomRelationChanged() {
        AbsHomepageService homepage = MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        if (homepage != null) homepage.onFamilyDevsChanged();
    }
}
