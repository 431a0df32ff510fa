/*
 * Presenter for choosing which rooms a family member may use. requestRoomData and saveRoomAuthData
 * go straight to a RoomPickModel built with the inherited handler, and handleMessage routes the
 * model's replies to the view. Codes 1 and 2 answer the load, and codes 3 and 4 answer the save.
 * Each message is then passed on to BasePresenter.
 */
package com.tuya.smart.familymember.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.familymember.model.IRoomPickModel;
import com.tuya.smart.familymember.model.impl.RoomPickModel;
import com.tuya.smart.familymember.view.IRoomPickView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;

import java.util.List;

public class RoomPickPresenter extends BasePresenter {
    private IRoomPickView view;
    private IRoomPickModel roomPickModel;

    public RoomPickPresenter(Context context, IRoomPickView view) {
        // The model posts its results to mHandler, which is how they reach handleMessage below.
        roomPickModel = new RoomPickModel(context, mHandler);
        this.view = view;
    }

    public void requestRoomData(long homeId, long memberId) {
        roomPickModel.requestRoomData(homeId, memberId);
    }

    public void saveRoomAuthData(long homeId, long memberId, List<RoomAuthBean> list) {
        roomPickModel.saveRoomAuthData(homeId, memberId,list);
    }

    @Override

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Result result = (Result) msg.obj;
                List<RoomAuthBean> list = (List<RoomAuthBean>) result.obj;
                view.reqRoomSuccess(list);
                break;
            case 3:
                Result savedResult = (Result) msg.obj;
                // On a successful save, the view gets the list carried in the model's reply, not
                // the list that was passed to saveRoomAuthData.
                List<RoomAuthBean> needUpdateRoomList = (List<RoomAuthBean>) savedResult.obj;
                view.saveRoomSuccess(needUpdateRoomList);
                break;
            case 2:
                Result reqFailedResult = (Result) msg.obj;
                view.reqRoomFailed(reqFailedResult.error, reqFailedResult.errorCode);
                break;
            case 4:
                Result saveFailedResult = (Result) msg.obj;
                view.saveRoomFailed(saveFailedResult.error, saveFailedResult.errorCode);
                break;
        }
        return super.handleMessage(msg);
    }
}
