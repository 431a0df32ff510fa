// Stand-in for the vendor's AbsHomepageService (not served by any registry): the home page bundle's service, told of new families and device changes.
package com.tuya.smart.homepage.api;

import com.tuya.smart.api.service.MicroService;

public abstract class AbsHomepageService extends MicroService {
    public abstract void onCreateFamilySuccess();

    public abstract void onFamilyDevsChanged();
}
