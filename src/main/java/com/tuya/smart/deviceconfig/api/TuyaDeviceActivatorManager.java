/*
 * Static entry points that hand activation and lightning configuration to the activator singleton
 * and expose the discovery singleton as its interface.
 */
package com.tuya.smart.deviceconfig.api;

import android.app.Activity;
import android.content.Context;

public class TuyaDeviceActivatorManager {

    public static void startDeviceActiveAction(Activity act, long homeId, ITuyaDeviceActiveListener activeListener) {
        TuyaDeviceActivatorImpl.getInstance().startAction(act, homeId, activeListener);
    }

    public static void startLightningConfig(Context context, String groupId){
        TuyaDeviceActivatorImpl.getInstance().startLightningConfig(context, groupId);
    }

    public static ITyDiscover getDiscoverManager() {
        return TyDeviceDiscoverImpl.getInstance();
    }
}
