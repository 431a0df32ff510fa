// Stand-in for the vendor panel's DeviceLaunchOption (not served by any registry): what a React Native panel is
// started with: the device's facts in the "devInfo" bundle of the launch options.
package com.tuya.smart.panel.base.bean;

import android.os.Bundle;

import com.tuya.smart.sdk.bean.DeviceBean;

public class DeviceLaunchOption {
    protected final Bundle devInfo = new Bundle();

    public void setBaseLaunchOption(DeviceBean device) {
        devInfo.putString("devId", device.getDevId());
        devInfo.putString("productId", device.getProductId());
        devInfo.putString("name", device.getName());
        devInfo.putString("icon", device.getIconUrl());
    }

    public void isOnline(Boolean online) { devInfo.putBoolean("isOnline", Boolean.TRUE.equals(online)); }

    public void isLocalOnline(Boolean online) { devInfo.putBoolean("isLocalOnline", Boolean.TRUE.equals(online)); }

    public void isVDevice(boolean virtual) { devInfo.putBoolean("isVDevice", virtual); }

    public void isAdmin(boolean admin) { devInfo.putBoolean("isAdmin", admin); }

    public void isUniversalPanel(boolean universal) { devInfo.putBoolean("isUniversalPanel", universal); }

    public void setRole(int role) { devInfo.putInt("role", role); }

    public void setHomeId(long homeId) { devInfo.putLong("homeId", homeId); }

    public void setRoomId(long roomId) { devInfo.putLong("roomId", roomId); }

    public void setGroupId(long groupId) { devInfo.putLong("groupId", groupId); }

    public void setName(String name) { devInfo.putString("name", name); }

    public void setNetworkType(String type) { devInfo.putString("networkType", type); }

    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putBundle("devInfo", devInfo);
        return bundle;
    }
}
