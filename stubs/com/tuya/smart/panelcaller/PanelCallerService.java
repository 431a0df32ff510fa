// Stand-in for the vendor's panel caller (not served by any registry): panels open through the router; a camera has a panel here, other panels reach the app's RouteEventListener.
package com.tuya.smart.panelcaller;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.panelcaller.api.OnPanelOpenListener;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class PanelCallerService extends AbsPanelCallerService {

    private final List<OnPanelOpenListener> openListeners = new ArrayList<>();

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId) {
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            Log.w("PanelCaller", "no device " + devId);
            return;
        }
        if (device.getIsOnline() != Boolean.TRUE) {
            Toast.makeText(activity, device.getName() + ": offline", Toast.LENGTH_SHORT).show();
        }
        goPanel(activity, device, null, null);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, int tipRes) {
        if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
            Toast.makeText(activity, tipRes, Toast.LENGTH_SHORT).show();
            return;
        }
        goPanelWithCheckAndTip(activity, devId);
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, String devId, String extraInfo) {
        goPanelWithCheckAndTip(activity, devId);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean device) {
        goPanel(activity, device, null, null);
    }

    @Override
    public void goPanel(Activity activity, DeviceBean device, String uiType, Bundle extras) {
        Bundle params = new Bundle();
        if (extras != null) {
            params.putAll(extras);
        }
        params.putString("extra_panel_dev_id", device.getDevId());
        boolean camera = device.getProductBean() != null && "sp".equalsIgnoreCase(device.getProductBean().getCategory());
        for (OnPanelOpenListener listener : new ArrayList<>(openListeners)) {
            listener.onOpenPanel(device.getDevId(), currentHomeId());
        }
        UrlRouter.execute(UrlRouter.makeBuilder(activity, camera ? "camera_panel" : "panel", params));
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isGroup) {
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (group == null) {
            Log.w("PanelCaller", "no group " + groupId);
            return;
        }
        goPanel(activity, group, true);
    }

    @Override
    public void goPanel(Activity activity, GroupBean group, boolean isAdmin) {
        Bundle extras = new Bundle();
        extras.putLong("extra_panel_group_id", group.getId());
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "group_panel", extras));
    }

    /** The panels of this build open without extra checks, so the deal is not run. */
    @Override
    public void insertFirstClickDeal(boolean first, BaseClickDeal deal) {
    }

    @Override
    public void registerPanelOpenListener(OnPanelOpenListener listener) {
        openListeners.add(listener);
    }

    @Override
    public void unregisterPanelOpenListener(OnPanelOpenListener listener) {
        openListeners.remove(listener);
    }

    private static long currentHomeId() {
        AbsFamilyService family = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        return family != null ? family.getCurrentHomeId() : 0;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onDestroy() {
        openListeners.clear();
    }
}
