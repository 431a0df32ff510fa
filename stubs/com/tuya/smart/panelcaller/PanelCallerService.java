// Stand-in for the vendor's panel caller (not served by any registry): panels open through the router; a camera has a panel here, other panels reach the app's RouteEventListener.
package com.tuya.smart.panelcaller;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class PanelCallerService extends AbsPanelCallerService {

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
        Bundle extras = new Bundle();
        extras.putString("extra_panel_dev_id", devId);
        boolean camera = device.getProductBean() != null && "sp".equalsIgnoreCase(device.getProductBean().getCategory());
        UrlRouter.execute(UrlRouter.makeBuilder(activity, camera ? "camera_panel" : "panel", extras));
    }

    @Override
    public void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isGroup) {
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (group == null) {
            Log.w("PanelCaller", "no group " + groupId);
            return;
        }
        Bundle extras = new Bundle();
        extras.putLong("extra_panel_group_id", groupId);
        UrlRouter.execute(UrlRouter.makeBuilder(activity, "group_panel", extras));
    }
}
