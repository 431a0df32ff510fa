// Stand-in for the vendor SDK's ITuyaSmartActivatorListener (not served by any registry): only the members this app calls.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITuyaSmartActivatorListener {
    void onError(String code, String error);

    void onActiveSuccess(DeviceBean devResp);

    void onStep(String step, Object data);
}
