// Stand-in for the vendor's AbsPanelCallerService (not served by any registry): opens the panel of a device or group.
package com.tuya.smart.panelcaller.api;

import android.app.Activity;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroService;
import com.tuya.smart.panelcaller.check.BaseClickDeal;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public abstract class AbsPanelCallerService extends MicroService {

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId);

    public abstract void goPanelWithCheckAndTip(Activity activity, long groupId, boolean isGroup);

    /** As goPanelWithCheckAndTip(activity, devId), showing tipRes when the device is gone. */
    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, int tipRes);

    public abstract void goPanelWithCheckAndTip(Activity activity, String devId, String extraInfo);

    public abstract void goPanel(Activity activity, DeviceBean device);

    public abstract void goPanel(Activity activity, DeviceBean device, String uiType, Bundle extras);

    public abstract void goPanel(Activity activity, GroupBean group, boolean isAdmin);

    /** Puts a check before the panel opens (first=true: before the others). */
    public abstract void insertFirstClickDeal(boolean first, BaseClickDeal deal);

    public abstract void registerPanelOpenListener(OnPanelOpenListener listener);

    public abstract void unregisterPanelOpenListener(OnPanelOpenListener listener);

    /** Drops a panel opening still pending. */
    public abstract void cancel();

    public abstract void onDestroy();
}
