// Stand-in for the vendor stencil's LocationService (not served by any registry): the micro-service that refreshes the location; no implementation is bundled in this build.
package com.tuyasmart.stencil.location;

import com.tuya.smart.api.service.MicroService;

public abstract class LocationService extends MicroService {
    public abstract void updateLocation();
}
