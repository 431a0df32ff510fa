// Stand-in for the vendor's DeviceConfigService (not served by any registry): the lightning-config service, not in this build.
package com.tuya.smart.deviceconfig.api;

import android.content.Context;

import com.tuya.smart.api.service.MicroService;

public abstract class DeviceConfigService extends MicroService {
    public abstract void startLightningConfig(Context context, String groupId);
}
