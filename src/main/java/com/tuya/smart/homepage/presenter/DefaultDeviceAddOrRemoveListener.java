/*
 * A no-op OnDeviceServiceListener: every callback, from device and group adds and removals to
 * renames, share changes and family removal, has an empty body, so the listener ignores all
 * notifications.
 */
package com.tuya.smart.homepage.presenter;

import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * The class is not final, so a subclass can override only the callbacks it needs and inherit empty
 * bodies for the rest.
 */
public class DefaultDeviceAddOrRemoveListener implements OnDeviceServiceListener {
    @Override
    public void onDevicesAdd(List<String> deviceIds, boolean isShareDevice) {

    }

    @Override
    public void onDeviceRemoved(String deviceId) {

    }

    @Override
    public void onGroupAdd(long groupId) {

    }

    @Override
    public void onDeviceNameChanged(String deviceId, String name) {

    }

    @Override
    public void onGroupNameChanged(long groupId, String name) {

    }

    @Override
    public void onGroupDissolved(long groupId) {

    }

    @Override
    public void onShareDeviceChanged(List<DeviceBean> list) {

    }

    @Override
    public void onShareGroupChanged(List<GroupBean> list) {

    }

    @Override
    public void onShareFamilyRemoved() {

    }
}
