/*
 * Filters a device list for display. Products whose capability equals 8192 are kept only when the
 * device service's per-home display setting for that device is true. All other devices pass
 * through unchanged, in their original order.
 */
package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.MicroContext;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;

public final class InfraredSubDevPluginImpl implements InfraredSubDevPlugin {
    private static final String TAG = InfraredSubDevPluginImpl.class.getSimpleName();

    /**
     * The service is resolved once when the object is constructed and may be null; the filter
     * below checks for that.
     */
    private final AbsDeviceService mDeviceService =
            (AbsDeviceService) MicroContext.findServiceByInterface(AbsDeviceService.class.getName());

    /**
     * Package-private, so only code in this package can create instances.
     */
    InfraredSubDevPluginImpl() {
    }

    @Override
    public List<DeviceBean> applyToDisplaySubDev(Long homeId, List<DeviceBean> macroDevBeans) {
        // A null input gives an empty list; the input list itself is never changed.
        List<DeviceBean> devBeans = new ArrayList<>();
        if (macroDevBeans != null) {
            for (DeviceBean deviceBean : macroDevBeans) {
                // capability 8192 marks an infrared sub device
                if (deviceBean.getProductBean() != null && deviceBean.getProductBean().getCapability() == 8192) {
                    L.i(TAG, String.format("devName:%s is infrared sub dev.", deviceBean.getName()));
                    if (mDeviceService != null) {
                        boolean shown = mDeviceService.getInfraredSubDevShownManager().getInfraredSubDevDisplaySettings(homeId, deviceBean.getDevId());
                        L.d(TAG, "infrared sub devName: " + deviceBean.getName() + ", shown: " + shown);
                        if (shown) {
                            devBeans.add(deviceBean);
                        }
                    } else {
                        // With no device service, infrared sub devices are dropped instead of
                        // shown.
                        L.w(TAG, "unbelievable, AbsDeviceService impl not found!!!");
                    }
                } else {
                    devBeans.add(deviceBean);
                }
            }
        }
        return devBeans;
    }
}
