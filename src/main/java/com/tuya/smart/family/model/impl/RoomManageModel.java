/*
 * Loads a home's rooms together with the groups and devices placed in them, and reports results as
 * message codes through the handler-backed BaseModel helpers resultSuccess and resultError.
 * getRooms goes to getHomeBean, which uses the cached HomeBean when it already has rooms and
 * otherwise fetches the home detail. Both paths end in parseHomeBean. parseHomeBean has
 * transferTRoomBean build one sorted TRoomBean per room plus a flat list of every placed item. It
 * then merges in the home's groups and devices and posts the room list followed by the item list.
 * saveRooms and deleteRoom forward room order and room removal to the home SDK.
 * getDefaultFamilyBean builds a FamilyBean synchronously from cached data only.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.bean.BizParentTypeEnum;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IRoomManageModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomManageModel extends BaseModel implements IRoomManageModel {

    private static final String TAG = "RoomManageModel";

    /**
     * Message codes posted with each result; the numbers only need to be distinct within this
     * model's own set.
     */
    public static final int WHAT_ROOM_LIST = 1;
    public static final int WHAT_SAVE_SUC = 2;
    public static final int WHAT_ROOM_LIST_FAIL = 3;
    public static final int WHAT_DELETE_ROOM_SUC = 4;
    public static final int WHAT_DELETE_ROOM_FAIL = 5;
    public static final int WHAT_SAVE_FAIL = 6;
    public static final int WHAT_DEV_DATA = 7;


    public RoomManageModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);

    }

    @Override
    public void getRooms(long homeId) {
        getHomeBean(homeId);
    }


    /**
     * For each room, its groups come first and then its devices; each becomes a DeviceInRoomBean
     * carrying the room name and display order. Every entry is also appended to the caller's
     * deviceInRoomBeans, so that list ends up holding every item placed in any room, in insertion
     * order. Null or empty group and device lists are skipped.
     */
    private List<TRoomBean> transferTRoomBean(List<RoomBean> rooms, List<DeviceInRoomBean> deviceInRoomBeans) {
        List<TRoomBean> tRoomBeanList = new ArrayList<>();
        for (RoomBean room : rooms) {
            TRoomBean tRoomBean = new TRoomBean();
            if (room.getBackground() != null)
                tRoomBean.setBackground(room.getBackground());

            List<GroupBean> groupList = room.getGroupList();
            List<DeviceBean> deviceList = room.getDeviceList();
            ArrayList<DeviceInRoomBean> list = new ArrayList<>();
            if (groupList != null && !groupList.isEmpty()) {
                for (GroupBean groupBean : groupList) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    deviceInRoomBean.setId(String.valueOf(groupBean.getId()));
                    deviceInRoomBean.setName(groupBean.getName());
                    deviceInRoomBean.setRoomName(room.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
                    deviceInRoomBean.setIconUrl(groupBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(groupBean.getDisplayOrder());
                    list.add(deviceInRoomBean);
                    deviceInRoomBeans.add(deviceInRoomBean);
                }
            }
            if (deviceList != null && !deviceList.isEmpty()) {
                for (DeviceBean deviceBean : deviceList) {
                    DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
                    deviceInRoomBean.setId(deviceBean.getDevId());
                    deviceInRoomBean.setName(deviceBean.getName());
                    deviceInRoomBean.setRoomName(room.getName());
                    deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
                    deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
                    deviceInRoomBean.setDisplayOrder(deviceBean.getDisplayOrder());
                    list.add(deviceInRoomBean);
                    deviceInRoomBeans.add(deviceInRoomBean);
                }
            }
            // Sorts ascending by display order; Collections.sort is stable, so groups keep their
            // place ahead of devices on equal order. Example: a group with order 2 and a device
            // with order 1 end up as device then group in the room, while the flat list keeps
            // group then device.
            Collections.sort(list, new Comparator<DeviceInRoomBean>() {
                @Override
                public int compare(DeviceInRoomBean o1, DeviceInRoomBean o2) {
                    return o1.getDisplayOrder() - o2.getDisplayOrder();
                }
            });
            tRoomBean.setIds(list);
            tRoomBean.setName(room.getName());
            tRoomBean.setRoomId(room.getRoomId());
            tRoomBeanList.add(tRoomBean);
        }
        return tRoomBeanList;
    }


    /**
     * Shows a loading indicator, resolves the HomeBean, and hides the indicator before
     * parseHomeBean or the failure code is posted, on every path.
     */
    public void getHomeBean(long homeId) {
        try {
            // An exception from showing the indicator is only logged, so loading still proceeds.
            ProgressUtil.showLoading(mContext, "");
        } catch (Exception e) {
            L.e(TAG, "" + e);
        }
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        // The cached bean is used only when it has at least one room; a home with zero rooms
        // therefore always triggers a network fetch.
        if (homeBean == null || homeBean.getRooms() == null || homeBean.getRooms().isEmpty()) {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    ProgressUtil.hideLoading();
                    parseHomeBean(bean);
                }

                @Override
                public void onError(String errorCode, String error) {
                    ProgressUtil.hideLoading();
                    resultError(WHAT_ROOM_LIST_FAIL, errorCode, error);
                }
            });
        } else {
            ProgressUtil.hideLoading();
            parseHomeBean(homeBean);
        }

    }

    /**
     * Home-level groups and devices are converted without a room name or display order, unlike the
     * per-room entries.
     */
    private void parseHomeBean(HomeBean homeBean) {
        List<DeviceInRoomBean> deviceInRoomBeans = new ArrayList<>();
        List<TRoomBean> tRoomBeanList = transferTRoomBean(homeBean.getRooms(), deviceInRoomBeans);
        List<DeviceBean> deviceList = homeBean.getDeviceList();
        List<GroupBean> groupList = homeBean.getGroupList();
        List<DeviceInRoomBean> allList = new ArrayList<>();
        for (GroupBean groupBean : groupList) {
            DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
            deviceInRoomBean.setId("" + groupBean.getId());
            deviceInRoomBean.setName(groupBean.getName());
            deviceInRoomBean.setType(BizParentTypeEnum.GROUP.getType());
            deviceInRoomBean.setIconUrl(groupBean.getIconUrl());
            allList.add(deviceInRoomBean);
        }
        for (DeviceBean deviceBean : deviceList) {
            DeviceInRoomBean deviceInRoomBean = new DeviceInRoomBean();
            deviceInRoomBean.setId(deviceBean.getDevId());
            deviceInRoomBean.setName(deviceBean.getName());
            deviceInRoomBean.setType(BizParentTypeEnum.DEVICE.getType());
            deviceInRoomBean.setIconUrl(deviceBean.getIconUrl());
            allList.add(deviceInRoomBean);
        }
        // Only when the counts differ, entries equal to placed items (by DeviceInRoomBean's
        // equals) are removed and the placed entries, which carry room names, are appended. The
        // result lists unplaced items first. Example: 3 home devices with 2 placed gives sizes 3
        // and 2, leaving 1 unplaced plus 2 placed, 3 in total. With equal counts, the placed list
        // is posted unchanged.
        if (allList.size() != deviceInRoomBeans.size()) {
            allList.removeAll(deviceInRoomBeans);

            allList.addAll(deviceInRoomBeans);
            deviceInRoomBeans = allList;
        }
        // The room list is posted before the item data.
        resultSuccess(WHAT_ROOM_LIST, tRoomBeanList);
        resultSuccess(WHAT_DEV_DATA, deviceInRoomBeans);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void saveRooms(long homeId, List<TRoomBean> list) {
        // The room ids, in the order given by list, form the new room order sent to sortRoom; an
        // empty list sends an empty order.
        List<Long> sort = new ArrayList<>();
        for (TRoomBean tRoomBean : list) {
            sort.add(tRoomBean.getRoomId());
        }
        TuyaHomeSdk.newHomeInstance(homeId).sortRoom(sort, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                resultError(WHAT_SAVE_FAIL, errorCode, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_SAVE_SUC, null);
            }
        });
    }

    @Override
    public void deleteRoom(long homeId, TRoomBean data) {
        // Only the room id of data is used for removal.
        TuyaHomeSdk.newHomeInstance(homeId).removeRoom(data.getRoomId(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                resultError(WHAT_DELETE_ROOM_FAIL, errorCode, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_DELETE_ROOM_SUC, null);
            }
        });
    }

    @Override
    public FamilyBean getDefaultFamilyBean() {
        // Reads only the cached HomeBean for the current home id from the family service, with no
        // network call. When the cache is null, the result carries just that home id. Null rooms
        // become an empty list, and the flat item list built alongside is discarded.
        AbsFamilyService service = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        long homeId = service.getCurrentHomeId();
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        FamilyBean familyBean = new FamilyBean();
        familyBean.setHomeId(homeId);
        if (homeBean != null) {
            List<DeviceInRoomBean> deviceInRoomBeans_roommanager = new ArrayList<>();
            List<RoomBean> rooms = homeBean.getRooms() == null ? new ArrayList<RoomBean>() : homeBean.getRooms();
            List<TRoomBean> tRoomBeanList = transferTRoomBean(rooms, deviceInRoomBeans_roommanager);
            familyBean.setRooms(tRoomBeanList);
            familyBean.setLat(homeBean.getLat());
            familyBean.setLon(homeBean.getLon());
            familyBean.setAddress(homeBean.getGeoName());
            familyBean.setFamilyName(homeBean.getName());
            // Overwrites the service's home id with the one on the cached bean.
            familyBean.setHomeId(homeBean.getHomeId());
        }
        return familyBean;

    }
}
