/*
 * Exposes family (home) operations to outside callers, implementing only part of them. Switching
 * homes and reading the current home id go to whatever AbsBizBundleFamilyService the
 * MicroServiceManager finds, doing nothing or returning 0 when none is registered. Member removal,
 * invitations, dismissing and leaving a home call TuyaHomeSdk directly and relay results to an
 * optional callback; dismiss and leave first get the home's device list, then unsubscribe those
 * device ids after success. Room lookups search the cached current home, while the observer,
 * toolbar and home-info members are empty or return null.
 */
package com.tuya.smart.commonbiz.family.outside;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.tuya.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭外部实现类，提供给外部使用。
 *
 * 切换家庭和获取当前家庭ID交给AbsBizBundleFamilyService实现。
 *
 * @see AbsBizBundleFamilyService
 * @see AbsFamilyService
 */

public class FamilyService extends AbsFamilyService {

    private static final String TAG = "FamilyService";

    /**
     * The login, logout and destroy hooks are empty; the class holds no state beyond the TAG
     * constant to set up or release.
     */
    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void shiftCurrentFamily(long shiftHomeId, String entrance) {
        // The service is looked up on every call rather than cached, so one registered later is
        // still found; when none is found the request is silently dropped.
        AbsBizBundleFamilyService absBizBundleFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (null != absBizBundleFamilyService) {
            absBizBundleFamilyService.shiftCurrentFamily(shiftHomeId, entrance);
        }
    }

    /**
     * Empty: the getter is never called back, so a caller waiting on it gets no answer.
     */
    @Override
    public void requestCurrentFamilyInfo(OnCurrentFamilyGetter getter) {
    }

    @Override
    public void cancelRequestCurrentFamilyInfo(OnCurrentFamilyGetter getter) {
    }

    /**
     * This and the registration and toolbar methods below are no-ops; observers passed in are not
     * stored and are never notified.
     */
    @Override
    public void registerFamilyShiftObserver(OnFamilyChangeObserver observer) {

    }

    @Override
    public void unRegisterFamilyShiftObserver(OnFamilyChangeObserver observer) {

    }

    @Override
    public void updateToolbar(boolean deviceRoomSort) {

    }

    @Override
    public void registerFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver mFamilyUpdateToolBarObservers) {
    }

    @Override
    public void unRegisterFamilyUpdateToolBarObserver(OnFamilyUpdateToolBarObserver mFamilyUpdateToolBarObservers) {

    }

    @Override
    public void registerFamilyDetailObserver(OnFamilyDetailObserver onFamilyDetailObserver) {

    }

    @Override
    public void unregisterFamilyDetailObserver(OnFamilyDetailObserver onFamilyDetailObserver) {

    }

    /**
     * Returns null, as do getCurrentHomeBeanList and getCurrentHomeName below, so callers must
     * handle null.
     */
    @Override
    public ITuyaHome getTuyaHome() {
        return null;
    }

    @Override
    public List<HomeBean> getCurrentHomeBeanList() {
        return null;
    }

    @Override
    public void getHomeDetail(ITuyaHomeResultCallback callback, boolean homeStatusChange) {

    }

    @Override
    public String getCurrentHomeName() {
        return null;
    }

    @Override
    public long getCurrentHomeId() {
        AbsBizBundleFamilyService absBizBundleFamilyService = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsBizBundleFamilyService.class.getName());
        if (null != absBizBundleFamilyService) {
            return absBizBundleFamilyService.getCurrentHomeId();
        }
        // 0 is returned when no family service is registered.
        return 0;
    }

    @Override
    public void removeMember(long homeId, long memberId, IResultCallback callback) {
        // The member call is given memberId alone; its result is relayed to the callback, and a
        // null callback is allowed.
        TuyaHomeSdk.getMemberInstance().removeMember(memberId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (callback != null) {
                    callback.onError(code, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * 解散家庭，成功后取消订阅家庭下设备的消息。
     *
     * @param homeId   家庭ID
     * @param callback 结果回调
     */
    @Override
    public void dismissHome(final long homeId, final IResultCallback callback) {
        // A non-null cached HomeBean lets the dismiss start at once; otherwise the home detail is
        // fetched first so the device list is known before dismissing.
        final HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            List<DeviceBean> deviceBeanList = homeBean.getDeviceList();
            dismissHome(homeId, deviceBeanList, callback);
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    // Reached asynchronously after the detail request; if that request fails, the
                    // error is relayed below and the home is not dismissed.
                    List<DeviceBean> deviceBeanList = bean.getDeviceList();
                    dismissHome(homeId, deviceBeanList, callback);
                }

                @Override
                public void onError(String s, String s1) {
                    if (callback != null) {
                        callback.onError(s, s1);
                    }
                }
            });
        }
    }

    /**
     * The device list is taken before dismissing and held by the callback, so the ids to
     * unsubscribe are still at hand once the home has been dismissed.
     */
    private void dismissHome(final long homeId, final List<DeviceBean> deviceBeanList, final IResultCallback callback) {
        TuyaHomeSdk.newHomeInstance(homeId).dismissHome(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess() {
                // Ids are collected only on success, so a failed dismiss leaves subscriptions
                // untouched; an empty device list leads to an unsubscribe call with an empty list.
                List<String> devIds = new ArrayList<>(deviceBeanList.size());
                for (int i = 0, size = deviceBeanList.size(); i < size; i++) {
                    devIds.add(deviceBeanList.get(i).getDevId());
                }
                L.d(TAG, "dismiss home : " + devIds);
                // Unsubscribing is requested before the caller's onSuccess runs, so success is
                // reported only after the request for this home's device ids has been made.
                TuyaHomeSdk.newHomeInstance(homeId).unSubscribeTopics(devIds);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }


    @Override
    public void leaveHome(final long homeId, final long memberId, final IResultCallback callback) {
        // Same cache-or-fetch pattern as dismissHome, so both paths reach the private leaveHome
        // with the home's devices.
        final HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean != null) {
            List<DeviceBean> deviceBeanList = homeBean.getDeviceList();
            leaveHome(homeId, memberId, deviceBeanList, callback);
        } else {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    List<DeviceBean> deviceBeanList = bean.getDeviceList();
                    leaveHome(homeId, memberId, deviceBeanList, callback);
                }

                @Override
                public void onError(String s, String s1) {
                    if (callback != null) {
                        callback.onError(s, s1);
                    }
                }
            });
        }
    }

    private void leaveHome(final long homeId, final long memberId, final List<DeviceBean> deviceBeanList, final IResultCallback callback) {
        // Leaving is done by removing the given member; the home itself stays, and only this
        // member's subscriptions are dropped afterwards.
        TuyaHomeSdk.getMemberInstance().removeMember(
                memberId, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        if (callback != null) {
                            callback.onError(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        // As in dismissHome, the device ids are gathered only after removal
                        // succeeds, then their topics are unsubscribed and success is reported.
                        List<String> devIds = new ArrayList<>(deviceBeanList.size());
                        for (int i = 0, size = deviceBeanList.size(); i < size; i++) {
                            devIds.add(deviceBeanList.get(i).getDevId());
                        }
                        L.d(TAG, "leave home : " + devIds);
                        TuyaHomeSdk.newHomeInstance(homeId).unSubscribeTopics(devIds);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
    }

    @Override
    public void processInvitation(long invitationId, boolean isAccept, final IResultCallback callback) {
        // The accept or reject choice is passed through as given; the result is relayed, and a
        // null callback is tolerated.
        TuyaHomeSdk.getMemberInstance().processInvitation(invitationId, isAccept, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                if (callback != null) {
                    callback.onError(errorCode, error);
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public RoomBean getRoomBeanByDevIdFromCurrentFamily(String devId) {
        // Stays null when there is no current home bean or when no room of that home lists the
        // device.
        RoomBean roomBean = null;
        final HomeBean homeBean = getCurrentHomeBean();
        if (null != homeBean) {
            roomBean = getDeviceInRoomBean(devId, homeBean);
        }
        return roomBean;
    }

    @Override
    public RoomBean getRoomBeanByGroupIdFromCurrentFamily(long groupId) {
        RoomBean roomBean = null;
        final HomeBean homeBean = getCurrentHomeBean();
        if (null != homeBean) {
            roomBean = getGroupInRoomBean(groupId, homeBean);
        }
        return roomBean;
    }

    /**
     * Calls getCurrentHomeId twice, each doing its own service lookup; only -1 skips the data
     * lookup, so the 0 returned when no family service exists is still passed to getHomeBean.
     */
    private HomeBean getCurrentHomeBean() {
        HomeBean homeBean = null;
        if (getCurrentHomeId() != -1L) {
            homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(getCurrentHomeId());
        }
        return homeBean;
    }

    private RoomBean getDeviceInRoomBean(String devId, HomeBean homeBean) {
        RoomBean roomBean = null;
        List<RoomBean> unGroupRoomList = homeBean.getRooms();
        // The break below leaves only the inner loop, so scanning continues through later rooms,
        // and a later room holding the same id replaces the earlier result.
        for (RoomBean roomBeaninList : unGroupRoomList) {
            List<DeviceBean> deviceBeanList = roomBeaninList.getDeviceList();
            if (null != deviceBeanList && !deviceBeanList.isEmpty()) {
                for (DeviceBean deviceBean : deviceBeanList) {
                    // getDevId() is the receiver of equals, so a null devId argument simply never
                    // matches; rooms with a null or empty device list are skipped.
                    if (deviceBean.getDevId().equals(devId)) {
                        roomBean = roomBeaninList;
                        break;
                    }
                }
            }
        }
        return roomBean;
    }

    private RoomBean getGroupInRoomBean(long groupId, HomeBean homeBean) {
        RoomBean roomBean = null;
        List<RoomBean> roomBeanList = homeBean.getRooms();
        // Same search as for devices but over each room's group list, matching the long id with
        // ==; a group id found in two rooms resolves to the last one scanned.
        for (RoomBean roomBeaninList : roomBeanList) {
            List<GroupBean> groupBeanList = roomBeaninList.getGroupList();
            if (null != groupBeanList && !groupBeanList.isEmpty()) {
                for (GroupBean groupBean : groupBeanList) {
                    if (groupBean.getId() == groupId) {
                        roomBean = roomBeaninList;
                        break;
                    }
                }
            }
        }
        return roomBean;
    }
}
