// Stand-in for the vendor pairing core's ITyDeviceActiveListener (not served by any registry): what a pairing tells its caller.
package com.tuya.smart.activator.core.api.listener;

import com.tuya.smart.activator.core.api.bean.TyDeviceActiveErrorBean;
import com.tuya.smart.activator.core.api.bean.TyDeviceActiveLimitBean;
import com.tuya.smart.sdk.bean.DeviceBean;

public interface ITyDeviceActiveListener {
    void onActiveSuccess(DeviceBean deviceBean);

    void onActiveError(TyDeviceActiveErrorBean errorBean);

    void onActiveLimited(TyDeviceActiveLimitBean limitBean);

    void onFind(String devId);

    void onBind(String devId);
}
