/*
 * Adds rooms, renames a home or a room, and fetches recommended room names, posting each result as
 * a message code through BaseModel. The recommendation lookup goes through a FamilyBusiness
 * created in the constructor, and onDestroy forwards to it. The other calls go directly to home
 * and room instances of the home SDK.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.business.FamilyBusiness;
import com.tuya.smart.family.model.IUpdateNameModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaRoomResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

public class UpdateNameModel extends BaseModel implements IUpdateNameModel {

    public static final int WHAT_SAVE_SUC = 1;
    public static final int WHAT_GET_ROOM_NAMES = 2;
    public static final int WHAT_UPDATE_SUC = 3;
    public static final int WHAT_UPDATE_FAIL = 4;
    public static final int WHAT_SAVE_FAIL = 5;
    public static final int WHAT_UPDATE_ROOM_SUC = 6;
    /**
     * Shared by a failed recommendation lookup and a failed room rename, so a receiver cannot tell
     * those two apart by code alone.
     */
    public static final int WHAT_UPDATE_ROOM_FAIL = 7;

    private FamilyBusiness mFamilyBusiness;

    public UpdateNameModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        mFamilyBusiness = new FamilyBusiness();
    }

    @Override
    public void onDestroy() {
        mFamilyBusiness.onDestroy();
    }


    @Override
    public void save(long homeId, String newFamilyName) {
        TuyaHomeSdk.newHomeInstance(homeId).addRoom(newFamilyName, new ITuyaRoomResultCallback() {
            @Override
            public void onSuccess(RoomBean bean) {
                TRoomBean roomBean = new TRoomBean();
                roomBean.setName(bean.getName());
                roomBean.setRoomId(bean.getRoomId());
                resultSuccess(WHAT_SAVE_SUC, roomBean);

            }

            @Override
            public void onError(String errorCode, String error) {
                resultError(WHAT_SAVE_FAIL, errorCode, error);

            }
        });

    }


    @Override
    public void getRoomNames() {
        mFamilyBusiness.getRecommendRoomList(new Business.ResultListener<ArrayList<RoomCheckBean>>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, ArrayList<RoomCheckBean> bean, String errorMessage) {
                // The error code and message come from businessResponse rather than from the
                // errorMessage argument.
                resultError(WHAT_UPDATE_ROOM_FAIL, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, ArrayList<RoomCheckBean> arrayList, String errorMessage) {
                // Keeps only each recommendation's name, in the order received.
                List<String> roomNames = new ArrayList<>();
                for (RoomCheckBean roomCheckBean : arrayList) {
                    roomNames.add(roomCheckBean.name);
                }
                resultSuccess(WHAT_GET_ROOM_NAMES, roomNames);
            }
        });

    }

    @Override
    public void updateName(FamilyBean familyBean) {
        TuyaHomeSdk.newHomeInstance(familyBean.getHomeId())
                .updateHome(familyBean.getFamilyName(), familyBean.getLon(), familyBean.getLat(), familyBean.getAddress(), new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        resultSuccess(WHAT_UPDATE_SUC, new Object());
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        resultError(WHAT_UPDATE_FAIL, errorCode, errorMsg);

                    }
                });
    }

    @Override
    public void updateRoomName(long roomId, String roomName) {
        TuyaHomeSdk.newRoomInstance(roomId).updateRoom(roomName, new IResultCallback() {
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

    @Override
    public void setType(String type) {

    }
}
