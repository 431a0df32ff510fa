/*
 * Abstract base for the home-change listener. It gives empty bodies or debug logs for the
 * callbacks below, so a subclass overrides only the events it cares about.
 */
package com.tuya.smart.family.listener;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.api.ITuyaHomeChangeListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public abstract class HomeInviteListener implements ITuyaHomeChangeListener {
    public static final String TAG = HomeInviteListener.class.getSimpleName();

    @Override
    public void onHomeInfoChanged(long homeId) {
    }

    @Override
    public void onHomeAdded(long homeId) {
        // Only logs the home id under TAG.
        L.d(TAG, "onHomeRemoved onHomeAdded homeId=" + homeId);
    }

    @Override
    public void onHomeRemoved(long homeId) {
        // Only logs; a subclass that must react to removal overrides this.
        L.d(TAG, "onHomeRemoved homeId=" + homeId);
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> sharedDevices) {

    }

    @Override
    public void onSharedGroupList(List<GroupBean> sharedGroups) {

    }

    @Override
    public void onServerConnectSuccess() {

    }
}
