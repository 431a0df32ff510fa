// Stand-in for the vendor's OnDeviceServiceListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import java.util.List;

public interface OnDeviceServiceListener {
    void onDevicesAdd(List<String> deviceIds, boolean isShareDevice);

    void onDeviceRemoved(String deviceId);

    void onGroupAdd(long groupId);

    void onDeviceNameChanged(String deviceId, String name);

    void onGroupNameChanged(long groupId, String name);

    void onGroupDissolved(long groupId);

    void onShareDeviceChanged(List<DeviceBean> list);

    void onShareGroupChanged(List<GroupBean> list);

    void onShareFamilyRemoved();
}
