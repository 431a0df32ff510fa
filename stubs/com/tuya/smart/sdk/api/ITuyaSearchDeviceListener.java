// Stand-in for the vendor SDK's ITuyaSearchDeviceListener (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.enums.DeviceActiveEnum;

public interface ITuyaSearchDeviceListener {
    void onDeviceFind(String devId, DeviceActiveEnum type);
}
