/*
 * Presents one family member's details. Edits (name, admin flag, role, avatar), invitation
 * actions, member-list requests and removal go to FamilyMemberModel, and the model's handler
 * messages become view callbacks. When given a positive member id, the constructor loads that
 * member's devices at once. Name and role results, success or failure, also send events through
 * FamilyEventUtils tagged with the member id. getModel lets the RightSettingPresenter base use the
 * same model for rights settings.
 */
package com.tuya.smart.familymember.presenter;

import android.content.Context;
import android.os.Message;

import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.base.utils.FamilyEventUtils;
import com.tuya.smart.familymember.model.IFamilyMemberModel;
import com.tuya.smart.familymember.model.IRightSettingModel;
import com.tuya.smart.familymember.model.impl.FamilyMemberModel;
import com.tuya.smart.familymember.view.IFamilyMemberView;

import java.util.HashMap;
import java.util.List;

public class FamilyMemberPresenter extends RightSettingPresenter {

    private IFamilyMemberModel mFamilyModel;
    private IFamilyMemberView mView;
    /**
     * Local path of the avatar being updated. updateMemberAvatar stores it, and the view receives
     * it only when the avatar update succeeds.
     */
    private String filePath;
    /**
     * Fixed at construction; used both to load devices and to tag the name and role events.
     */
    private long mMemberId;
    private static final String SHARE_CODE_LIMIT = "INVITATION_CODE_FOR_LOCATION_OVER_LIMIT";

    /**
     * Creating the model needs mHandler from the base class, and getMemberDevices depends on
     * mMemberId being assigned just before it is called.
     */
    public FamilyMemberPresenter(Context context, long memberId, IFamilyMemberView view) {
        super(context,view);
        mFamilyModel = new FamilyMemberModel(context, mHandler);
        mView = view;
        mMemberId = memberId;
        getMemberDevices();
    }

    public void updateMemberName(MemberBean bean) {
        mFamilyModel.updateMemberName(bean);
    }

    public void updateMemberIsAdmin(MemberBean bean) {
        mFamilyModel.updateMemberIsAdmin(bean);
    }

    public void updateMemberRole(MemberBean bean) {
        mFamilyModel.updateMemberRole(bean);
    }

    public void updateMemberAvatar(MemberBean bean, String filePath) {
        mFamilyModel.updateMemberAvatar(bean);
        this.filePath = filePath;
    }

    public void getMemberDevices() {
        // A member id of zero or below sends no request.
        if ( mMemberId > 0 ) {
            mFamilyModel.getMemberDeviceList(mMemberId);
        }
    }

    public void reInviteMember(long memberId) {
        mFamilyModel.reInviteMember(memberId);
    }

    public void cancelInviteMember(long memberId) {
        mFamilyModel.cancelInvite(memberId);
    }

    public void getMembers(long homeId) {
        mFamilyModel.getMembers(homeId);
    }

    public void removeMember(long homeId, long memberId) {
        mFamilyModel.removeMember(homeId, memberId);
    }

    /**
     * Each handled code updates the view and then still passes the message to the base handler.
     * Codes not handled here go straight to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3: {
                Result mResult = (Result) msg.obj;
                // The device result arrives as an untyped HashMap and is passed on unchanged.
                mView.getMemberDeviceListSuc((HashMap) mResult.obj);
            }
            break;
            case 4: {
                Result result5 = (Result) msg.obj;
                mView.getMemberDeviceListFail(result5.error, result5.errorCode);
            }
            break;
            case 11:
                Result resultSuc = (Result) msg.obj;
                mView.updateMemberNameSuc((String) resultSuc.obj);
                // A rename sends an event on both success and failure, with true or false as the
                // first argument.
                FamilyEventUtils.sendResetMemberNameEvent(true, mMemberId);
                break;
            case 12:
                mView.updateMemberAdminSuc();
                break;
            case 13:
                // This message carries no data here; the view receives the path saved by
                // updateMemberAvatar.
                mView.updateMemberAvatarSuc(filePath);
                break;
            case 54:
                mView.removeFamilySuc();
                break;
            case 14:
                Result roleResult = (Result) msg.obj;
                // The new role is read back from the result as an Integer.
                mView.updateMemberRoleSuc((Integer) roleResult.obj);
                FamilyEventUtils.sendResetMemberRoleEvent(true, mMemberId);
                break;

            case 21:
                Result result6 = (Result) msg.obj;
                mView.updateMemberNameFail(result6.error, result6.errorCode);
                FamilyEventUtils.sendResetMemberNameEvent(false, mMemberId);
                break;
            case 22:
                Result result4 = (Result) msg.obj;
                mView.updateMemberAdminStatusFail(result4.error, result4.errorCode);
                break;
            case 23:
                Result result3 = (Result) msg.obj;
                mView.updateMemberAvatarFail(result3.error, result3.errorCode);
                break;

            case 55:
                Result result2 = (Result) msg.obj;
                mView.leaveFamilyFail(result2.error, result2.errorCode);
                break;
            case 24:
                Result eresult2 = (Result) msg.obj;
                mView.updateMemberRoleFail(eresult2.error, eresult2.errorCode);
                FamilyEventUtils.sendResetMemberRoleEvent(false, mMemberId);
                break;
            case 48:
                Result resultReInviteMember = (Result) msg.obj;
                InviteMessageBean bean = (InviteMessageBean) resultReInviteMember.obj;
                mView.onReInviteMemberSuc(bean);
                break;
            case 96:
                Result resultReInviteMemberError = (Result) msg.obj;
                String errorMsg = resultReInviteMemberError.error;
                mView.onReInviteMemberFail(errorMsg, resultReInviteMemberError.getErrorCode());
                break;
            case 192:
                mView.onCancelInvitationSuc();
                break;
            case 384:
                Result errorResult = (Result) msg.obj;
                mView.onCancelInvitationFail(errorResult.getError(), errorResult.getErrorCode());
                break;
            case 50:
                Result resultMembers = (Result) msg.obj;
                // The member list arrives as a raw List and is given to the view unchanged.
                List memberBeans = (List) resultMembers.obj;
                mView.updateData(memberBeans);
                break;
            default:
                return super.handleMessage(msg);
        }
        return super.handleMessage(msg);
    }

    /**
     * This is the same model instance used for member edits, so rights requests from the base
     * class report through the same handler.
     */
    @Override
    protected IRightSettingModel getModel() {
        return mFamilyModel;
    }
}
