// Stand-in for the vendor's FamilyManager (not served by any registry): the current home, as the family service knows it (0 when none).
package com.tuyasmart.stencil.manager;

import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

public class FamilyManager {
    private static final FamilyManager INSTANCE = new FamilyManager();

    public static FamilyManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentHomeId() {
        AbsFamilyService service = MicroContext.findServiceByInterface(AbsFamilyService.class.getName());
        return service == null ? 0 : service.getCurrentHomeId();
    }
}
