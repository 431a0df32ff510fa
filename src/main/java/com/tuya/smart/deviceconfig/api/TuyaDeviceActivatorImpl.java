/*
 * Process-wide holder for the current device-activation session, linking the configuration screens
 * back to the host's listener. startAction stores the home id and listener, then opens the
 * "config_device" route; the success, room-refresh, panel and exit callbacks are passed on to that
 * listener and dropped when none is set. The home id reported comes from the family service when
 * it gives a nonzero value, otherwise from the one stored by startAction.
 */
package com.tuya.smart.deviceconfig.api;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;

import java.util.List;

public class TuyaDeviceActivatorImpl {
    /**
     * Zero is treated as meaning no home has been chosen.
     */
    public static final long NONE_FAMILY_ID = 0;
    private ITuyaDeviceActiveListener listener;
    private long currentHomeId = NONE_FAMILY_ID;
    private DeviceConfigService mDeviceConfigService;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialisation
     * guarantees it is built once.
     */
    private static class SingletonClassInstance {
        private static final TuyaDeviceActivatorImpl instance = new TuyaDeviceActivatorImpl();
    }

    public static TuyaDeviceActivatorImpl getInstance() {
        return SingletonClassInstance.instance;
    }

    private TuyaDeviceActivatorImpl() {
        // Looked up once; if it is absent here, startLightningConfig stays a no-op for the life of
        // the instance.
        mDeviceConfigService = (DeviceConfigService) MicroServiceManager.getInstance().findServiceByInterface(DeviceConfigService.class.getName());
    }

    public long getCurrentHomeId() {
        AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        long homeId;
        if (familyService != null) {
            homeId= familyService.getCurrentHomeId();
        } else {
            homeId = NONE_FAMILY_ID;
        }
        // For example, a family service returning 0 after startAction stored 42 gives 42, while
        // one returning 7 gives 7.
        return homeId == NONE_FAMILY_ID ? currentHomeId : homeId;
    }

    /**
     * Each call replaces the previous listener and home id; they are stored before routing so the
     * screens opened by the route find them.
     */
    void startAction(Activity act, long homeId, ITuyaDeviceActiveListener activeListener) {
        this.currentHomeId = homeId;
        this.listener = activeListener;
        UrlRouter.execute(UrlRouter.makeBuilder(act, "config_device"));
    }

    public void activeDeviceSuccess(List<String> devIds) {
        if (listener != null) {
            listener.onDevicesAdd(devIds);
        }
    }

    public void refreshRoomData() {
        if (listener != null) {
            listener.onRoomDataUpdate();
        }
    }

    public void openDevicePanel(String devId) {
        if (listener != null) {
            listener.onOpenDevicePanel(devId);
        }
    }

    public void startLightningConfig(Context context, String groupId) {
        if (mDeviceConfigService != null){
            mDeviceConfigService.startLightningConfig(context, groupId);
        }
    }

    public void onExitConfigBiz(){
        if (listener != null){
            listener.onExitConfigBiz();
        }
    }
}
