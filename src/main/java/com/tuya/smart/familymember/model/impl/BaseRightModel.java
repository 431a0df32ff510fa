/*
 * Serves as the shared base for member-permission models. It fetches the scenes and rooms that a
 * given member may use in a home through the SDK member instance. Each result or error is
 * forwarded to the handler under its own WHAT_ code. AddMemberModel inherits these queries
 * alongside its own calls.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;

public abstract class BaseRightModel extends BaseModel implements IRightSettingModel {

    /**
     * Success and failure codes come in pairs per query, so a receiver can route each result by
     * its what value alone.
     */
    public static final int WHAT_REQ_SCENE_DATA_SUC = 0x01f;
    public static final int WHAT_REQ_SCENE_DATA_FAILED = 0x020;
    public static final int WHAT_GET_ROOM_SUC = 0x021;
    public static final int WHAT_GET_ROOM_FAIL = 0x022;
    private static final String TAG = "BaseRightModel";

    public BaseRightModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    public BaseRightModel(Context context) {
        super(context);
    }

    @Override
    public void querySceneAuthInfo(long homeId, long memberId) {
        TuyaHomeSdk.getMemberInstance().getAuthSceneList(homeId, memberId, new ITuyaDataCallback<List<SceneAuthBean>>() {

            @Override
            public void onSuccess(List<SceneAuthBean> list) {
                // The SDK list is forwarded as is, with no copy or null check, so a null list
                // reaches the handler unchanged.
                resultSuccess(WHAT_REQ_SCENE_DATA_SUC, list);
            }

            @Override
            public void onError(String code, String error) {
                // The error is logged under this class's tag, then reported with the same code and
                // message it arrived with.
                L.e(TAG, code + " : " +error);
                resultError(WHAT_REQ_SCENE_DATA_FAILED, code, error);
            }
        });
    }

    @Override
    public void queryRoomAuthInfo(long homeId, long memberId) {
        TuyaHomeSdk.getMemberInstance().getAuthRoomList(homeId, memberId, new ITuyaDataCallback<List<RoomAuthBean>>() {


            @Override
            public void onSuccess(List<RoomAuthBean> list) {
                // The room list is forwarded without filtering; callers compare it against the
                // full room set to decide which rooms are authorized.
                resultSuccess(WHAT_GET_ROOM_SUC, list);
            }

            @Override
            public void onError(String code, String error) {
                L.e(TAG, code + " : " +error);
                resultError(WHAT_GET_ROOM_FAIL, code, error);
            }
        });
    }
}
