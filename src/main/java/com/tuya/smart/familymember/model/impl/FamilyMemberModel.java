/*
 * Connects the family-member screens to the home SDK, a family service and a business-layer
 * endpoint. Each outcome goes out through the inherited resultSuccess or resultError with one of
 * the what codes declared here. Every operation is asynchronous: a call starts a request, and its
 * callback turns the answer into a success or failure code. Member updates branch on
 * ShareToolHelper.isShareMember, sending shared members to the invitation-based endpoint and all
 * others to the SDK's updateMember. getMembers chains two requests, SDK members first and
 * invitations second, and reports one merged list.
 */
package com.tuya.smart.familymember.model.impl;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.base.bean.MemberDeviceBean;
import com.tuya.smart.family.base.share.ShareToolHelper;
import com.tuya.smart.family.base.utils.FamilyEventUtils;
import com.tuya.smart.familymember.business.FamilyMemberBusiness;
import com.tuya.smart.familymember.model.IFamilyMemberModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class FamilyMemberModel extends BaseRightModel implements IFamilyMemberModel {

    private static final String TAG = "FamilyMemberModel";
    /**
     * Message codes sent with each result; all values in this class are distinct, so a handler can
     * switch on them, and each operation has its own success and failure pair.
     */
    public static final int WHAT_GET_MEMBER_DEVICE_SUC = 3;
    public static final int WHAT_GET_MEMBER_DEVICE_FAIL = 4;
    // get members start
    public static final int WHAT_MEMBERS = 50;
    public static final int WHAT_MEMBERS_FAIL = 51;
    // get members end
    public static final int WHAT_UPDATE_MEMBER_NAME_SUC = 11;
    public static final int WHAT_UPDATE_MEMBER_ADMIN_SUC = 12;
    public static final int WHAT_UPDATE_MEMBER_AVATAR_SUC = 13;
    public static final int WHAT_UPDATE_MEMBER_ROLE_SUC = 14;
    public static final int WHAT_UPDATE_MEMBER_NAME_FAIL = 21;
    public static final int WHAT_UPDATE_MEMBER_ADMIN_FAIL = 22;
    public static final int WHAT_UPDATE_MEMBER_AVATAR_FAIL = 23;
    public static final int WHAT_UPDATE_MEMBER_ROLE_FAIL = 24;
    //leave family begin
    public static final int WHAT_LEAVE_FAMILY_SUC = 54;
    public static final int WHAT_LEAVE_FAMILY_FAIL = 55;

    public static final int WHAT_REINVITE_MEMBER_SUC = 48;
    public static final int WHAT_REINVITE_MEMBER_FAIL = 96;

    public static final int WHAT_CANCEL_INVITE_SUC = 192;
    public static final int WHAT_CANCEL_INVITE_FAIL = 384;

    private AtomicInteger mResponseAtom = new AtomicInteger(0);

    private final AbsFamilyService absFamilyService;

    public FamilyMemberModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
        // The service is looked up once, at construction, and the lookup may return null;
        // removeMember checks for that and does nothing in that case.
        absFamilyService = (AbsFamilyService)MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getMemberDeviceList(long homeId) {
        // The SDK result maps member keys to loosely typed device data; on success every value is
        // converted and the whole map is reported with WHAT_GET_MEMBER_DEVICE_SUC.
        TuyaHomeSdk.getMemberInstance().getMemberDeviceList(homeId, new ITuyaDataCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> result) {
                Map<String, Object> memberDeviceMap = new HashMap<>();
                for (Map.Entry<String, Object> entry : result.entrySet()) {
                    // Each value is written back to JSON text and parsed as a MemberDeviceBean
                    // array, turning generic maps into typed beans; for example, a key whose value
                    // holds two device objects ends up mapped to a two-element list.
                    List<MemberDeviceBean> deviceList = JSON.parseArray(JSONObject.toJSONString(entry.getValue()), MemberDeviceBean.class);
                    memberDeviceMap.put(entry.getKey(), deviceList);
                }
                resultSuccess(WHAT_GET_MEMBER_DEVICE_SUC, memberDeviceMap);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_GET_MEMBER_DEVICE_FAIL,errorCode,errorMessage);
            }
        });
    }


    @Override
    public void updateMemberName(final MemberBean bean) {
        // Shared members are renamed through the invitation endpoint instead, which reports the
        // same WHAT_UPDATE_MEMBER_NAME success and failure codes.
        if(ShareToolHelper.isShareMember(bean)){
            updateInvitationMemberName(bean);
            return;
        }
        // The role and admin flag from the bean are sent along with the new nickname, so the
        // request carries the member's full current settings.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder().setMemberId(bean.getMemberId())
                .setRole(bean.getRole())
                .setNickName(bean.getMemberName())
                .setAdmin(bean.isAdmin()).build();
        TuyaHomeSdk.getMemberInstance().updateMember(memberWrapperBean, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_UPDATE_MEMBER_NAME_FAIL,errorCode,errorMessage);
            }

            @Override
            public void onSuccess() {
                // The new name taken from the bean is the success payload.
                resultSuccess(WHAT_UPDATE_MEMBER_NAME_SUC, bean.getMemberName());
            }
        });
    }

    @Override
    public void updateMemberIsAdmin(final MemberBean bean) {
        // Shared members go through updateInvitationMemberRole, so their outcome arrives as
        // WHAT_UPDATE_MEMBER_ROLE_SUC or WHAT_UPDATE_MEMBER_ROLE_FAIL rather than the admin codes.
        if(ShareToolHelper.isShareMember(bean)){
            updateInvitationMemberRole(bean);
            return;
        }
        // Only the id, nickname and admin flag are set; the role is not part of this request.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder().setMemberId(bean.getMemberId())
                .setNickName(bean.getMemberName())
                .setAdmin(bean.isAdmin()).build();
        TuyaHomeSdk.getMemberInstance().updateMember(memberWrapperBean, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_UPDATE_MEMBER_ADMIN_FAIL,errorCode,errorMessage);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_UPDATE_MEMBER_ADMIN_SUC,  "");
            }
        });
    }

    @Override
    public void updateMemberRole(final MemberBean bean) {
        if(ShareToolHelper.isShareMember(bean)){
            updateInvitationMemberRole(bean);
            return;
        }
        // The nickname and role are sent without the admin flag; on success the role from the bean
        // is reported as the payload.
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder().setMemberId(bean.getMemberId())
                .setNickName(bean.getMemberName())
                .setRole(bean.getRole())
                .build();
        TuyaHomeSdk.getMemberInstance().updateMember(memberWrapperBean, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_UPDATE_MEMBER_ROLE_FAIL,errorCode,errorMessage);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_UPDATE_MEMBER_ROLE_SUC,  bean.getRole());
            }
        });
    }

    /**
     * This update has no shared-member branch, so every bean goes to the SDK's updateMember
     * together with its head URL, nickname and admin flag.
     */
    @Override
    public void updateMemberAvatar(final MemberBean bean) {
        MemberWrapperBean memberWrapperBean = new MemberWrapperBean.Builder().setMemberId(bean.getMemberId())
                .setNickName(bean.getMemberName())
                .setHeadPic(bean.getHeadUrl())
                .setAdmin(bean.isAdmin())
                .build();
        TuyaHomeSdk.getMemberInstance().updateMember(memberWrapperBean, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_UPDATE_MEMBER_AVATAR_FAIL,errorCode,errorMessage);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_UPDATE_MEMBER_AVATAR_SUC,  "");
            }
        });
    }

    @Override
    public void reInviteMember(long memberId) {
        // On success the SDK's InviteMessageBean is passed through unchanged as the payload.
        TuyaHomeSdk.getMemberInstance().reInviteMember(memberId, new ITuyaDataCallback<InviteMessageBean>() {
            @Override
            public void onSuccess(InviteMessageBean inviteMessageBean) {
                resultSuccess(WHAT_REINVITE_MEMBER_SUC, inviteMessageBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_REINVITE_MEMBER_FAIL,errorCode,errorMessage);
            }
        });
    }

    @Override
    public void cancelInvite(long gid) {
        // Cancels the invitation code identified by gid; success carries an empty-string payload.
        TuyaHomeSdk.getMemberInstance().cancelMemberInvitationCode(gid, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_CANCEL_INVITE_FAIL,errorCode,errorMessage);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_CANCEL_INVITE_SUC, "");
            }
        });
    }

    @Override
    public void updateInvitationMemberName(final MemberBean member) {
        // A new business object is created on each call; the bean's invitation id selects the
        // invitation record, and the whole bean is sent as its data.
        new FamilyMemberBusiness().updateMemberByInvitation(member.getInvitationId(), member, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                // The error code and message are read from the business response, since this
                // listener gets no separate error arguments.
                resultError(WHAT_UPDATE_MEMBER_NAME_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(WHAT_UPDATE_MEMBER_NAME_SUC, member.getMemberName());
            }
        });
    }

    @Override
    public void updateInvitationMemberRole(final MemberBean bean) {
        new FamilyMemberBusiness().updateMemberByInvitation(bean.getInvitationId(), bean, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultError(WHAT_UPDATE_MEMBER_ROLE_FAIL, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                resultSuccess(WHAT_UPDATE_MEMBER_ROLE_SUC, bean.getRole());
            }
        });
    }

    @Override
    public void getMembers(final long homeId) {
        mResponseAtom = new AtomicInteger(0);

        // Stage one maps SDK members to this module's MemberBean; stage two, getInvitationMembers,
        // appends the invitations and reports the combined list.
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<com.tuya.smart.home.sdk.bean.MemberBean> memberList) {
                List<MemberBean> list = new ArrayList<>();
                for (com.tuya.smart.home.sdk.bean.MemberBean item: memberList) {
                    // skip members who refused the invitation
                    if (item.getMemberStatus() ==3) {
                        L.d(TAG,"update Member data " +
                                "member account="+item.getAccount() + " is refuseStatus so filter");
                        continue;
                    }
                    // Each SDK field is copied across; the invitation code, invitation id and
                    // valid time stay unset for regular members.
                    MemberBean bean = new MemberBean();
                    bean.setMemberName(item.getNickName());
                    bean.setAccount(item.getAccount());
                    bean.setAdmin(item.isAdmin());
                    bean.setHomeId(item.getHomeId());
                    bean.setMemberId(item.getMemberId());
                    bean.setHeadUrl(item.getHeadPic());
                    bean.setUid(item.getUid());
                    bean.setMemberStatus(item.getMemberStatus());
                    bean.setRole(item.getRole());
                    list.add(bean);
                }
                // Trace: three SDK members, one with status 3, plus two invitations give a
                // reported list of four entries, with the two regular members first.
                getInvitationMembers(homeId, list);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(WHAT_MEMBERS_FAIL, errorCode, errorMsg);
            }
        });
    }

    /**
     * Appends invitation entries to the list built by getMembers, changing it in place, then
     * reports WHAT_MEMBERS.
     */
    private void getInvitationMembers(long gid, final List<MemberBean> memberList) {
        new FamilyMemberBusiness().getInvitationMembers(gid, new Business.ResultListener<ArrayList<InvitationMemberBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<InvitationMemberBean> result, String apiName) {
                // A failed invitation fetch is not reported as an error: the regular members alone
                // are reported as success.
                resultSuccess(WHAT_MEMBERS, memberList);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<InvitationMemberBean> result, String apiName) {
                // A null or empty result leaves the list unchanged, and it is still reported.
                if (result != null && !result.isEmpty()) {
                    for (InvitationMemberBean item : result) {
                        MemberBean bean = new MemberBean();
                        bean.setAdmin(item.isAdmin());
                        bean.setMemberName(item.getName());
                        // The invitation's deal status is stored in memberStatus, the same field
                        // that holds SDK member status.
                        bean.setMemberStatus(item.getDealStatus());
                        bean.setRole(item.getRole());
                        bean.setInvitationCode(item.getInvitationCode());
                        bean.setInvitationId(item.getInvitationId());
                        bean.setValidTime(item.getValidTime());
                        bean.setHomeId(item.getGid());
                        bean.setUid(item.getUid());
                        memberList.add(bean);
                    }
                }
                resultSuccess(WHAT_MEMBERS, memberList);
            }
        });
    }

    @Override
    public void removeMember(final long homeId, final long memberId) {
        // Without the family service the call returns with no result message and no event.
        if(absFamilyService == null) return;

        L.d(TAG, "removeMember is called homeId=" + homeId + " memberId="+memberId);
        absFamilyService.removeMember(homeId, memberId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(WHAT_LEAVE_FAMILY_FAIL,errorCode,errorMessage);
                // In both branches the remove-member event fires after the result, carrying a
                // success flag and the member id.
                FamilyEventUtils.sendRemoveMemberEvent(false, memberId);
            }

            @Override
            public void onSuccess() {
                // Success carries a null payload, not the empty string used by the other methods.
                resultSuccess(WHAT_LEAVE_FAMILY_SUC, null);
                FamilyEventUtils.sendRemoveMemberEvent(true, memberId);
            }
        });


    }

}
