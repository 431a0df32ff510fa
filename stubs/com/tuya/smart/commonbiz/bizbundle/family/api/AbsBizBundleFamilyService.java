// Stand-in for the vendor's AbsBizBundleFamilyService (not served by any registry): the app's current home, as the bundles ask for it.
package com.tuya.smart.commonbiz.bizbundle.family.api;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsBizBundleFamilyService extends MicroService {

    public abstract long getCurrentHomeId();

    public abstract void setCurrentHomeId(long homeId);

    public abstract void shiftCurrentFamily(long homeId, String homeName);
}
