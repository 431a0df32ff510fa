// Stand-in for the vendor's AbsFamilyService (not served by any registry): the family service of the vendor's family bundle, not in this build.
package com.tuya.smart.commonbiz.api.family;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsFamilyService extends MicroService {

    public abstract long getCurrentHomeId();
}
