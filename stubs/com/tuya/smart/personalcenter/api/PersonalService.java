// Stand-in for the vendor's PersonalService (not served by any registry): the personal-center bundle's service, not in this build.
package com.tuya.smart.personalcenter.api;

import com.tuya.smart.api.service.MicroService;

public abstract class PersonalService extends MicroService {
    public abstract String getEchoUrl(String title);
}
