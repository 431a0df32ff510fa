/*
 * Loads and saves the set of rooms a family member may access, through the home SDK. A loading
 * indicator is shown for each request and hidden in both callbacks before a what code is reported.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.familymember.model.IRoomPickModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.utils.ProgressUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomPickModel extends BaseModel implements IRoomPickModel {
   /**
    * Values 1 to 4 are also used as codes by the other models here, so a handler must know which
    * model sent them.
    */
   public static final int WHAT_GET_ROOM_SUC = 1;
   public static final int WHAT_GET_ROOM_FAIL = 2;
   public static final int WHAT_SAVE_ROOM_SUC = 3;
   public static final int WHAT_SAVE_ROOM_FAIL = 4;

    public RoomPickModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void requestRoomData(long homeId, long memberId) {
        ProgressUtil.showLoading(mContext,"");
        TuyaHomeSdk.getMemberInstance().getAuthRoomList(homeId, memberId, new ITuyaDataCallback<List<RoomAuthBean>>() {
            @Override
            public void onSuccess(List<RoomAuthBean> roomAuthBeans) {
                ProgressUtil.hideLoading();
                resultSuccess(WHAT_GET_ROOM_SUC, roomAuthBeans);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(WHAT_GET_ROOM_FAIL, errorCode, errorMessage);
            }
        });
    }

    @Override
    public void saveRoomAuthData(long homeId, long memberId, final List<RoomAuthBean> roomAuthBeans) {
        ProgressUtil.showLoading(mContext,"");
        // Only the room ids are taken from the beans and sent to the SDK.
        List<Long> roomIdList = new ArrayList<>();
        for (RoomAuthBean authBean: roomAuthBeans) {
            roomIdList.add(authBean.getRoomId());
        }

        TuyaHomeSdk.getMemberInstance().saveAuthRoomList(homeId, memberId, roomIdList, new IResultCallback() {
            @Override
            public void onSuccess() {
                ProgressUtil.hideLoading();
                // Success echoes back the same bean list the caller passed in, not data returned
                // by the SDK.
                resultSuccess(WHAT_SAVE_ROOM_SUC, roomAuthBeans);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ProgressUtil.hideLoading();
                resultError(WHAT_SAVE_ROOM_FAIL, errorCode, errorMessage);
            }
        });
    }


    @Override
    public void onDestroy() {
    }
}
