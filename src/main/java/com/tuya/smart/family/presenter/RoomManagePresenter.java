/*
 * Presents a family's room list: view actions go to the room model, and its results return as
 * numbered messages on the base presenter's handler, which handleMessage forwards to the matching
 * view callback. Adding a room or opening a room's settings starts another activity for a result,
 * so the context given to the constructor must be an Activity. The presenter also listens on the
 * event bus and reloads rooms for the home id it was built with when a UI update event of type
 * 10001 arrives. onDestroy removes that listener.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.family.R;
import com.tuya.smart.family.activity.RoomSettingActivity;
import com.tuya.smart.family.activity.UpdateNameActivity;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.model.IRoomManageModel;
import com.tuya.smart.family.model.impl.RoomManageModel;
import com.tuya.smart.family.view.IRoomManageView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.UIUpdateEvent;
import com.tuyasmart.stencil.event.type.UIUpdateEventModel;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomManagePresenter extends BasePresenter implements UIUpdateEvent {
    private Context mContext;
    private IRoomManageView mView;
    /**
     * Home id from construction; only the event-driven reload uses it, while the public methods
     * take their own homeId.
     */
    private long mHomeId;
    private IRoomManageModel mRoomModel;

    public RoomManagePresenter(Context context, IRoomManageView view, long id) {
        mContext = context;
        mView = view;
        // mHandler comes from BasePresenter; the model reports through it, so results land in
        // handleMessage.
        mRoomModel = new RoomManageModel(mContext, mHandler);
        mHomeId = id;
        TuyaSdk.getEventBus().register(this);
    }

    public void getRoomList(long homeId) {
        mRoomModel.getRooms(homeId);
    }

    public void saveRoomList(long homeId, List<TRoomBean> roomBeans) {
        mRoomModel.saveRooms(homeId, roomBeans);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes 1 and 7 carry lists, 3, 5 and 6 carry an error and code, and 2 and 4 carry no
        // payload; unknown codes are passed straight to the base class.
        switch (msg.what) {
            case 1: {
                Result result = (Result) msg.obj;
                List roomBeans = (List) result.obj;
                mView.updateData(roomBeans);
            }
            break;
            case 2:
                mView.saveSuc();
                break;
            case 3: {
                Result result = (Result) msg.obj;
                mView.getRoomListFail(result.error, result.errorCode);
            }
            break;
            case 4:
                mView.deleteRoomSuc();
                break;
            case 5: {
                Result result = (Result) msg.obj;
                mView.deleteRoomFail(result.error, result.errorCode);
            }
            break;
            case 6: {
                Result result = (Result) msg.obj;
                mView.saveFail(result.error, result.errorCode);
            }
            break;
            case 7: {
                Result result = (Result) msg.obj;
                List beanList = (List) result.obj;
                mView.getDevTypeData(beanList);
            }
            break;
        }
        // The base handler still sees every message, whether it was handled here or not.
        return super.handleMessage(msg);
    }

    public void addRoom(FamilyBean familyBean) {
        Intent intent = new Intent(mContext, UpdateNameActivity.class);
        intent.putExtra("update_name", mContext.getString(R.string.room_name));
        intent.putExtra("update_value", "");
        intent.putExtra("type", "add_room");
        intent.putExtra("_title_", mContext.getString(R.string.add_room));
        intent.putExtra("familybean", familyBean);
        // The cast requires an Activity context; request code 0 is used for both this and the
        // room-setting launch.
        ActivityUtils.startActivityForResult((Activity) mContext, intent, 0, 3, false);
    }

    public void gotoRoomSetting(TRoomBean roomBean, FamilyBean bean, ArrayList<DeviceInRoomBean> inRoomBeans) {
        Intent intent = new Intent(mContext, RoomSettingActivity.class);
        intent.putExtra("roomBean", roomBean);
        // Only the home id is taken from bean, so bean must not be null.
        intent.putExtra("homeId", bean.getHomeId());
        intent.putExtra("allDevices", inRoomBeans);
        ActivityUtils.startActivityForResult((Activity) mContext, intent, 0, 3, false);
    }

    public void deleteRoom(long homeId, TRoomBean roomBean) {
        mRoomModel.deleteRoom(homeId, roomBean);
    }

    @Override
    public void onEventMainThread(UIUpdateEventModel event) {
        // 10001: room list needs a refresh
        if (event.getTpye() == 10001) {
            // Reloads with the stored mHomeId, not an id from the event; the new list reaches the
            // view through case 1 of handleMessage.
            mRoomModel.getRooms(mHomeId);
        }
    }

    public FamilyBean getDefaultFamilyBean() {
        return mRoomModel.getDefaultFamilyBean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep delivering refresh events to a destroyed presenter.
        TuyaSdk.getEventBus().unregister(this);
    }
}
