/*
 * Loads the devices inside and outside a room and saves membership changes or room edits through
 * the room-setting model, whose results come back as numbered messages on the inherited handler.
 * handleMessage splits the loaded map into its "inRoom" and "outRoom" lists for the view, reports
 * save and update outcomes, and shows a network error tip for code 5. onDestroy clears the view,
 * context and model, so none of the public methods may be called after it.
 */
package com.tuya.smart.family.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IRoomSettingModel;
import com.tuya.smart.family.model.impl.RoomSettingModel;
import com.tuya.smart.family.view.IRoomSettingView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomSetttingPresenter extends BasePresenter {
    private IRoomSettingView mView;
    private Context mContext;
    private IRoomSettingModel mModel;

    public RoomSetttingPresenter(Context context, IRoomSettingView view) {
        mContext = context;
        mView = view;
        mModel = new RoomSettingModel(mContext, mHandler);
    }

    @Override
    public void onDestroy() {
        // Dropping these references lets the context and view be released once the screen is
        // destroyed.
        mContext = null;
        mView = null;
        mModel = null;
        super.onDestroy();
    }

    public void getRoomDevices(TRoomBean roomBean, long homeId, ArrayList<DeviceInRoomBean> allDevices) {
        mModel.getRoomDevice(roomBean, homeId, allDevices);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                Result result = (Result) msg.obj;
                Map<String, List<DeviceInRoomBean>> dataMap = (Map<String, List<DeviceInRoomBean>>) result.obj;
                // Both lists come from one map keyed "inRoom" and "outRoom"; a missing key gives
                // the view null for that list.
                List<DeviceInRoomBean> inDeviceList = dataMap.get("inRoom");
                List<DeviceInRoomBean> outDeviceList = dataMap.get("outRoom");
                mView.updateData(inDeviceList, outDeviceList);
            }
            break;
            case 4: {
                mView.updateRoomSuc();
                break;
            }
            case 2:
                mView.saveSuc();
                break;
            case 3: {
                Result result = (Result) msg.obj;
                // The error code goes first and the message second, unlike the order
                // NetworkErrorHandler gets in case 5.
                mView.saveError(result.errorCode, result.error);
            }
            break;

            case 5: {
                Result result = (Result) msg.obj;
                // Code 5 shows a tip directly from the context instead of calling a view method.
                NetworkErrorHandler.showErrorTip(mContext, result.getErrorCode(), result.getError());
            }
            break;
        }
        return super.handleMessage(msg);
    }

    public void save(TRoomBean oldRoomBean, List<DeviceInRoomBean> addList, List<DeviceInRoomBean> removeList) {
        // Only the old bean's room id is sent, with the devices to add and to remove passed as
        // separate lists.
        mModel.save(oldRoomBean.getRoomId(), addList, removeList);
    }

    public void updateRoom(TRoomBean beanChanged) {
        mModel.updateRoom(beanChanged);
    }
}
