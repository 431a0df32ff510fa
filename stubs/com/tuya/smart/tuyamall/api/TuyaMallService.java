// Stand-in for the vendor's TuyaMallService (not served by any registry): the bundle's micro-service its files look up; only the members they call; no implementation is bundled in this build.
package com.tuya.smart.tuyamall.api;

import com.tuya.smart.api.service.MicroService;

public abstract class TuyaMallService extends MicroService {
    public abstract String getMallUserCenterUrl();
    public abstract boolean isSupportMall();
}
