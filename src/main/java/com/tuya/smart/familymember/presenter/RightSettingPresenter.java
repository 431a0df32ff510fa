/*
 * Shared base for presenters that edit a family member's permissions. It decides whether the
 * permission dialog opens with custom editing enabled, and it counts how many rooms and scenes a
 * member is authorised for. Subclasses supply the model through getModel. queryCustomInfo asks
 * that model for room and scene authorisation, and handleMessage turns replies with codes 31 to 34
 * into counts or errors for the view before passing each message to BasePresenter.
 */
package com.tuya.smart.familymember.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.familymember.business.FamilyMemberBusiness;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.view.IRightSettingView;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;

import java.util.List;

public abstract class RightSettingPresenter extends BasePresenter {
    /**
     * Null means the edit config has not been fetched yet; otherwise this holds the cached answer
     * reused by later dialog requests.
     */
    private Boolean functionOpen;
    private IRightSettingView rightSettingView;

    RightSettingPresenter(Context context, IRightSettingView settingView) {
        rightSettingView = settingView;
    }

    public void showRightSettingDialog(final Context context, final long homeId, final long memberId, final int mySelfRole, final int role, final boolean isHasAccount) {
        // Only the first call goes to the network. A failure caches false, so later calls open the
        // dialog with editing off instead of asking again.
        if (functionOpen == null) {
            new FamilyMemberBusiness().getFamilyEditConfig(new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                    functionOpen = false;
                    rightSettingView.showRightSettingDialog(context, homeId, memberId, mySelfRole, role, false, isHasAccount);


                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean data, String errorMessage) {
                    // Boolean.parseBoolean gives true only for the text "true" in any letter case;
                    // any other result string, null included, caches false.
                    functionOpen = Boolean.parseBoolean(bizResponse.getResult());
                    rightSettingView.showRightSettingDialog(context, homeId, memberId, mySelfRole, role, functionOpen, isHasAccount);
                }
            });
        } else {
            rightSettingView.showRightSettingDialog(context, homeId, memberId, mySelfRole, role, functionOpen, isHasAccount);
        }

    }

    /**
     * 查询家庭成员room 和 scene properties
     *
     * @param homeId
     * @param memberId
     */
    public void queryCustomInfo(long homeId, long memberId) {
        // Each query is answered on its own message codes, so the view receives the scene count
        // and the room count separately.
        getModel().queryRoomAuthInfo(homeId, memberId);
        getModel().querySceneAuthInfo(homeId, memberId);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 31:
                // Counts only beans whose isAuth is true. For example, three scenes with two
                // authorised report 2, and a null list reports 0.
                int sceneAuthCount = 0;
                Result result = (Result) msg.obj;
                List<SceneAuthBean> sceneAuthBeans = (List<SceneAuthBean>) result.obj;
                if (sceneAuthBeans != null) {
                    for (SceneAuthBean auth : sceneAuthBeans) {
                        if (auth.isAuth()) {
                            sceneAuthCount++;
                        }
                    }
                }
                rightSettingView.getSceneAuthSuc(sceneAuthCount);
                break;
            case 32:
                result = (Result) msg.obj;
                rightSettingView.getSceneAuthFail(result.error, result.errorCode);
                break;
            case 33:
                // The same tally is done for rooms, so a null room list reports 0 instead of
                // failing.
                int roomAuthCount = 0;
                result = (Result) msg.obj;
                List<RoomAuthBean> roomAuthBeans = (List<RoomAuthBean>) result.obj;
                if (roomAuthBeans != null) {
                    for (RoomAuthBean auth : roomAuthBeans) {
                        if (auth.isAuth()) {
                            roomAuthCount++;
                        }
                    }
                }
                rightSettingView.getRoomAuthSuc(roomAuthCount);
                break;
            case 34:
                result = (Result) msg.obj;
                rightSettingView.getRoomAuthFail(result.error, result.errorCode);
                break;
        }

        return super.handleMessage(msg);
    }

    protected abstract IRightSettingModel getModel();
}
