// Stand-in for the vendor camera bundle's FamilyManagerUtils (not served by any registry): only the members this app calls.
package com.tuya.smart.camera.base.utils;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

public class FamilyManagerUtils {
    public static long getCurrentHomeId() {
        AbsFamilyService family = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        return family == null ? 0 : family.getCurrentHomeId();
    }
}
