/*
 * Builds the React launch options for a group panel by treating the group as a single device. A
 * group whose type is 0 or 2 is converted into a device bean, and its base fields and data-point
 * codes are copied. The group's own name and id, the current home id, the group's room, and the
 * home's admin flag and role are then added. Other group types, or an unknown group id, yield a
 * bundle holding only the group network type.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.base.bean.GroupLaunchOption;
import com.tuya.smart.panel.base.utils.PanelUtils;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

public class TYRCTSmartGroupPanelPresenter extends TYRCTSmartPanelPresenter{
    protected final Context mContext;

    public TYRCTSmartGroupPanelPresenter(Activity activity, String devId) {
        super(activity, devId);
        this.mContext = activity;
    }


    @Override
    public Bundle getLaunchOptions() {
        final GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(mGroupId);
        DeviceBean deviceBean = null;
        if (null != groupBean && (groupBean.getType() == 0 || groupBean.getType() == 2)) {
            deviceBean = PanelUtils.getDeviceBeanInstance(groupBean);
        }

        GroupLaunchOption launchOption = new GroupLaunchOption();
        if (deviceBean != null) {
            launchOption.setBaseLaunchOption(deviceBean);
            // Online and local-online are forced to true for groups instead of being taken from
            // the device bean.
            launchOption.isOnline(true);
            launchOption.setDpCodes(deviceBean.getDpCodes());
            launchOption.isVDevice(mIsTasteData);
            launchOption.isLocalOnline(true);
            launchOption.setGroupId(mGroupId);
            launchOption.setName(groupBean.getName());

            // Both ids stay 0 when the family service is unavailable. roomId also stays 0 when the
            // group has no room in the current family.
            long homeId = 0;
            long roomId = 0;

            AbsFamilyService familyService = (AbsFamilyService) MicroServiceManager.getInstance()
                    .findServiceByInterface(AbsFamilyService.class.getName());

            if (familyService != null) {
                homeId = familyService.getCurrentHomeId();
                RoomBean roomBean = familyService.getRoomBeanByGroupIdFromCurrentFamily(mGroupId);
                if (null != roomBean) {
                    roomId = roomBean.getRoomId();
                }
            }

            // The lookup uses homeId even when it is still 0. Admin and role are set only if a
            // home is found.
            HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(homeId);
            if (homeBean != null) {
                launchOption.isAdmin(homeBean.isAdmin());
                launchOption.setRole(homeBean.getRole());
            }

            launchOption.setRoomId(roomId);
            launchOption.setHomeId(homeId);
        }

        launchOption.setNetworkType(PanelUtils.getGroupNetworkType());
        return launchOption.getBundle();
    }

}
