/*
 * Moves a device or group into or out of a room, and loads the current home's room list for the
 * view. Each move asks the SDK room instance for the change. On success it refreshes the
 * homepage's family devices, signals a room-relation change, and posts a PositionChangedModel on
 * the SDK event bus. It then returns the room name under intent_action_roomname with RESULT_OK and
 * finishes the activity. On failure it only shows an error tip, and the screen stays open.
 */
package com.tuya.smart.panel.base.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetRoomListCallback;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.panel.base.action.HomeServiceManager;
import com.tuya.smart.panel.base.model.PositionChangedModel;
import com.tuya.smart.panel.base.view.IConfigRoomDevView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.List;

public class ConfigPositionPresenter extends BasePresenter {

    /**
     * Shows error tips, carries the result back to the caller and closes the screen, so the
     * Context given to the constructor must be an Activity.
     */
    protected final Activity mActivity;
    protected final IConfigRoomDevView mView;

    public ConfigPositionPresenter(Context context, IConfigRoomDevView view) {
        // A Context that is not an Activity makes this cast throw on construction.
        this.mActivity = (Activity) context;
        this.mView = view;
    }

    public void removeDeviceFromRoom(long roomId, final String devId, final String roomName) {
        // roomId names the room the device is removed from. roomName is whatever the caller passes
        // and is returned unchanged.
        TuyaHomeSdk.newRoomInstance(roomId).removeDevice(devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                NetworkErrorHandler.showErrorTip(mActivity, code, error);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                // Device changes send id 0 plus the device id, while group changes send the group
                // id with a null device id. Receivers of PositionChangedModel can tell the two
                // apart by which one is set.
                sendEvent(0, devId, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                // The family refresh and both events are sent before the activity finishes.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    public void setDeviceToRoom(long roomId, final String devId, final String roomName) {
        TuyaHomeSdk.newRoomInstance(roomId).addDevice(devId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                NetworkErrorHandler.showErrorTip(mActivity, code, error);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                sendEvent(0, devId, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    /**
     * Same success and error handling as removeDeviceFromRoom, keyed by group id.
     */
    public void removeGroupFromRoom(long roomId, final long groupId, final String roomName) {

        TuyaHomeSdk.newRoomInstance(roomId).removeGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                NetworkErrorHandler.showErrorTip(mActivity, code, error);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                sendEvent(groupId, null, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    /**
     * Mirrors setDeviceToRoom, but adds a group by its id.
     */
    public void setGroupToRoom(long roomId, final long groupId, final String roomName) {
        TuyaHomeSdk.newRoomInstance(roomId).addGroup(groupId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                NetworkErrorHandler.showErrorTip(mActivity, code, error);
            }

            @Override
            public void onSuccess() {
                updateDataOnFamily();
                sendEvent(groupId, null, roomName);
                Intent intent = new Intent();
                intent.putExtra("intent_action_roomname", roomName);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        });
    }

    /**
     * Fires the room-relation change first and then posts the bus event. It is public, so callers
     * outside the success paths can also send it.
     */
    public void sendEvent(long id, String devId, String roomName) {
        HomeServiceManager.onRoomRelationChanged();
        TuyaSdk.getEventBus().post(new PositionChangedModel(devId, roomName, id));
    }

    private void updateDataOnFamily() {
        // The lookup returns null when no homepage service is registered, and the refresh is then
        // skipped.
        AbsHomepageService absHomepageService = (AbsHomepageService) MicroServiceManager.getInstance().findServiceByInterface(AbsHomepageService.class.getName());
        if (null != absHomepageService) {
            absHomepageService.onFamilyDevsChanged();
        }
    }

    public void getRoomList() {
        AbsFamilyService absFamilyService = (AbsFamilyService)MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        // Stays 0 when no family service is registered, and the room query then runs against home
        // id 0.
        long gid = 0;
        if (null != absFamilyService) {
            gid = absFamilyService.getCurrentHomeId();
        }

        TuyaHomeSdk.newHomeInstance(gid).queryRoomList(new ITuyaGetRoomListCallback() {
            @Override
            public void onSuccess(List<RoomBean> roomBeanList) {
                // The SDK's list is handed to the view as-is.
                mView.updateRoomList(roomBeanList);
            }

            @Override
            public void onError(String errorCode, String error) {
                NetworkErrorHandler.showErrorTip(mActivity, errorCode, error);
            }
        });
    }
}
