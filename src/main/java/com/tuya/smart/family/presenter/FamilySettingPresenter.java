/*
 * Backs the family settings screen: member and room queries, name updates, removing or leaving a
 * family, removing members, transferring ownership and sharing invitations. Requests go to a model
 * built with the presenter's handler, and handleMessage maps each numbered reply to a view
 * callback or a network error tip. Sharing needs two steps in order: getShareInviteMessage stores
 * the chosen share type, and the invite reply in message 34 opens that share platform. The
 * presenter stays registered on the SDK event bus from construction until onDestroy, and an
 * add-member event reloads the member list for that home.
 */
package com.tuya.smart.family.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.api.router.UrlRouter;
import com.tuya.smart.family.R;
import com.tuya.smart.family.activity.RoomManageActivity;
import com.tuya.smart.family.activity.UpdateNameActivity;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.base.bean.ShareItemBean;
import com.tuya.smart.family.base.constant.ShareType;
import com.tuya.smart.family.base.event.AddMemberEventModel;
import com.tuya.smart.family.base.event.MemberAddEvent;
import com.tuya.smart.family.base.share.ShareToolHelper;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.model.IFamilySettingModel;
import com.tuya.smart.family.model.impl.FamilySettingModel;
import com.tuya.smart.family.view.IFamilySettingView;
import com.tuya.smart.network.error.api.NetworkErrorHandler;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.utils.ProgressUtil;
import com.tuyasmart.stencil.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

public class FamilySettingPresenter extends BasePresenter implements MemberAddEvent {
    /**
     * Same value, 5, as FamilyManagePresenter.REQUEST_FAMILY_MANAGE.
     */
    public static final int REQUEST_FAMILY_MANAGE = 5;
    private Activity mActivity;
    private IFamilySettingView mView;
    private IFamilySettingModel mModel;
    /**
     * Set by getShareInviteMessage and read when message 34 arrives. A second call before the
     * first reply replaces it, so both replies would use the later type.
     */
    private ShareType mSelectShareType;

    public static final int TY_HOME_ROLE_TYPE_CUSTOM = -1;//自定义
    public static final int TY_HOME_ROLE_TYPE_MEMBER = 0;//成员
    public static final int TY_HOME_ROLE_TYPE_ADMIN = 1;//管理员
    public static final int TY_HOME_ROLE_TYPE_OWNER = 2;//拥有者

    /**
     * Error code checked on message 68 to show a dedicated limit message instead of the generic
     * error tip.
     */
    private static final String SHARE_CODE_LIMIT = "INVITATION_CODE_FOR_LOCATION_OVER_LIMIT";

    public FamilySettingPresenter(Context context, IFamilySettingView view) {
        mModel = new FamilySettingModel(context, mHandler);
        mView = view;
        // The context must be an Activity; it is used to start pages, show loading and error tips,
        // and launch sharing.
        mActivity = (Activity) context;
        TuyaSdk.getEventBus().register(this);
    }

    public void getRoomCount() {
        mModel.getRoomCount();
    }

    public void getMembers(long homeId) {
        mModel.getMembers(homeId);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only cases 4 and 5 hide the loader that removeFamily shows. Case 6 calls the same
        // removeFamilySuc as case 4 but does not hide the loader. Cases 9 and 16 share the generic
        // error tip.
        switch (msg.what) {
            case 2:
                Result result1 = (Result) msg.obj;
                List<MemberBean> list = (List<MemberBean>) result1.obj;
                mView.updateData(list);
                break;
            case 3:
                Result result2 = (Result) msg.obj;
                String error = result2.error;
                String errorCode = result2.errorCode;
                break;
            case 4:
                ProgressUtil.hideLoading();
                mView.removeFamilySuc();
                break;
            case 5:
                ProgressUtil.hideLoading();
                Result result3 = (Result) msg.obj;
                String error3 = result3.error;
                String errorCode3 = result3.errorCode;
                mView.removeFamilyFail(error3, errorCode3);
                break;
            case 34:
                Result messageBean = (Result) msg.obj;
                // Combines the share type saved by getShareInviteMessage with the
                // InviteMessageBean from the reply, then reports success to the view.
                ShareToolHelper.launchSharePlatform(mActivity, mSelectShareType, (InviteMessageBean) messageBean.obj);
                mView.inviteMemberSuc();
                break;
            case 1:
                Result result5 = (Result) msg.obj;
                Integer count = (Integer) result5.obj;
                mView.updateRoomCount(count);
                break;
            case 6:
                mView.removeFamilySuc();
                break;
            case 7:
                Result result7 = (Result) msg.obj;
                String error7 = result7.error;
                String errorCode7 = result7.errorCode;
                mView.leaveFamilyFail(error7, errorCode7);
                break;
            case 8:
                mView.updateFamilySuc();
                break;
            case 17:
                Result result17 = (Result) msg.obj;
                mView.updateMemberSuc((MemberBean) result17.obj);
                break;
            case 9:
            case 16:
                Result result8 = (Result) msg.obj;
                NetworkErrorHandler.showErrorTip(mActivity, result8.errorCode, result8.error);
                break;
            case 68:
                Result result9 = (Result) msg.obj;
                String shareError = result9.error;
                // Only the over-limit code goes to inviteCodeLimitError with the error text; any
                // other code falls back to NetworkErrorHandler.
                if (SHARE_CODE_LIMIT.equals(result9.getErrorCode())) {
                    mView.inviteCodeLimitError(shareError);
                } else {
                    NetworkErrorHandler.showErrorTip(mActivity, result9.errorCode, shareError);
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void removeFamily(long homeId) {
        // Shows a loader with an empty message; cases 4 and 5 of handleMessage hide it.
        ProgressUtil.showLoading(mActivity, "");
        mModel.removeFamily(homeId);
    }

    public void leaveFamily(long homeId, long memberId) {
        mModel.leaveFamily(homeId, memberId);
    }

    public void removeMember(long homeId, long memberId) {
        mModel.removeMember(homeId, memberId);
    }

    public void gotoRoomManage(FamilyBean bean) {
        Intent intent = new Intent(mActivity, RoomManageActivity.class);
        // The key familybean is lowercase here, unlike the familyBean key used for the member page
        // and by the other presenters.
        intent.putExtra("familybean", bean);
        ActivityUtils.startActivityForResult(mActivity, intent, 0,
                0, false);
    }

    public void gotoFamilyName(FamilyBean bean) {
        Intent intent = new Intent(mActivity, UpdateNameActivity.class);
        // Opens the shared name editor in update_family_name mode, filled with the current name,
        // and also carries the bean.
        intent.putExtra("update_name", mActivity.getString(R.string.family_name));
        intent.putExtra("update_value", bean.getFamilyName());
        intent.putExtra("type", "update_family_name");
        intent.putExtra("_title_", mActivity.getString(R.string.family_name));
        intent.putExtra("familybean", bean);
        ActivityUtils.startActivityForResult(mActivity, intent, 0,
                0, false);
    }

    public void showFamilyMember(MemberBean memberBean, FamilyBean familyBean, boolean isAdmin, int role) {
        // Sends the member, admin flag, family and role to the family_member route;
        // putSerializable requires MemberBean and FamilyBean to be Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("member", memberBean);
        bundle.putBoolean("isAdmin", isAdmin);
        bundle.putSerializable("familyBean", familyBean);
        bundle.putInt("role", role);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "family_member", bundle));
    }

    public void addMember(long homeId, int role, String homeName) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        bundle.putString("familyName", homeName);
        bundle.putInt("role", role);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "add_member", bundle));
    }

    public void gotoDeviceShare(long homeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("homeId", homeId);
        UrlRouter.execute(UrlRouter.makeBuilder(mActivity, "friend", bundle));
    }

    public void transferOwner(MemberBean bean) {
        // Marks the member as admin with role 2, the TY_HOME_ROLE_TYPE_OWNER value, then asks the
        // model to save the bean. The caller's bean is changed in place.
        bean.setAdmin(true);
        bean.setRole(2);
        mModel.updateMemberBean(bean);
    }

    public void updateFamily(FamilyBean bean) {
        mModel.updateFamilyName(bean);
    }

    public void getHomeBean(long homeId) {
        mModel.getHomeBean(homeId);
    }

    public void initShareComponent() {
        ShareToolHelper.initTencentShareComponent();
    }

    public FamilyBean getDefaultFamilyBean() {
        return mModel.getDefaultFamilyBean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity = null;
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(AddMemberEventModel eventModel) {
        // 更新数据
        long homeId = eventModel.getHomeId();
        mModel.getMembers(homeId);
    }

    /**
     * Passes withWxMiniProgram straight to ShareToolHelper, which builds the share entries.
     */
    public ArrayList<ShareItemBean> getShareTypeItems(boolean withWxMiniProgram) {
        return ShareToolHelper.getShareTypeItems(withWxMiniProgram);
    }


    public void getShareInviteMessage(ShareType shareType, long homeId) {
        // Stores the type first so the message 34 handler knows where to share the invite fetched
        // for homeId.
        mSelectShareType = shareType;
        mModel.getInviteMessage(homeId);
    }
}
