// Stand-in for the vendor's OnDeviceServiceListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.commonbiz.api;

import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

public interface OnDeviceServiceListener {
    void onDeviceNameChanged(String devId, String name);
    void onDeviceRemoved(String devId);
    void onDevicesAdd(List<String> devIds, boolean isGroup);
    void onGroupAdd(long groupId);
    void onGroupDissolved(long groupId);
    void onGroupNameChanged(long groupId, String name);
    void onShareDeviceChanged(List<DeviceBean> deviceBeans);
    void onShareFamilyRemoved();
    void onShareGroupChanged(List<GroupBean> groupBeanList);
}
