/*
 * Manages one room's contents and name: it moves groups and devices into a room, splits a home's
 * items into those inside and outside a room, and renames the room. Each result is posted through
 * BaseModel as a message code. The SDK calls made by save and updateRoom are asynchronous and
 * report through their callbacks, while getRoomDevice computes its split and posts it immediately.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IRoomSettingModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomSettingModel extends BaseModel implements IRoomSettingModel {

    public static final int WHAT_GET_ROOM_DEVICES = 1;
    public static final int WHAT_ROOM_SETTING_SAVE_SUC = 2;
    public static final int WHAT_ROOM_SETTING_SAVE_FAIL = 3;
    public static final int WHAT_UPDATE_ROOM_SUC = 4;
    public static final int WHAT_UPDATE_ROOM_FAIL = 5;


    /**
     * Rebuilt on every save call, and holds only the last request sent.
     */
    private List<DeviceAndGroupInRoomBean> mList;

    public RoomSettingModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void save(long roomId, List<DeviceInRoomBean> out, List<DeviceInRoomBean> in) {
        mList = new ArrayList<>();
        for (DeviceInRoomBean deviceInRoomBean : out) {// group or device entries
            DeviceAndGroupInRoomBean bean = new DeviceAndGroupInRoomBean();
            bean.setId(deviceInRoomBean.getId());
            bean.setType(deviceInRoomBean.getType());
            mList.add(bean);
        }
        TuyaHomeSdk.newRoomInstance(roomId).moveDevGroupListFromRoom(mList, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                resultError(WHAT_ROOM_SETTING_SAVE_FAIL, errorCode, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_ROOM_SETTING_SAVE_SUC, "");
            }
        });
    }

    @Override
    public void getRoomDevice(TRoomBean roomBean, long homeId, ArrayList<DeviceInRoomBean> allList) {
        ArrayList<DeviceInRoomBean> deviceInRoomBeans = roomBean.getIds();
        if (deviceInRoomBeans == null)
            deviceInRoomBeans = new ArrayList<>();
        if (allList == null)
            allList = new ArrayList<>();

        allList.removeAll(deviceInRoomBeans);
        Map<String, Object> map = new HashMap<>();
        map.put("inRoom", deviceInRoomBeans);
        map.put("outRoom", allList);
        resultSuccess(WHAT_GET_ROOM_DEVICES, map);
    }


    @Override
    public void onDestroy() {

    }

    @Override
    public void updateRoom(TRoomBean roomBean) {
        TuyaHomeSdk.newRoomInstance(roomBean.getRoomId()).updateRoom(roomBean.getName(), new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                resultError(WHAT_UPDATE_ROOM_FAIL, errorCode, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_UPDATE_ROOM_SUC, null);
            }
        });
    }
}
