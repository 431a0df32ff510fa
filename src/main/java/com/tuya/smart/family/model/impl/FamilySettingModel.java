/*
 * Backs a family settings screen where each request method starts one asynchronous home SDK or
 * family service call and, from its callback, reports the outcome through resultSuccess or
 * resultError under one of the WHAT_ codes below. Callers therefore match replies by code rather
 * than by return value. Loading members is a two-step chain: getMembers converts the home's member
 * list and hands it to getInvitationMembers, which appends pending invitations and reports once.
 * getDefaultFamilyBean works synchronously instead, building a FamilyBean from the cached current
 * home through transferTRoomBean.
 */
package com.tuya.smart.family.model.impl;

import android.content.Context;

import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.api.service.MicroServiceManager;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.base.utils.FamilyEventUtils;
import com.tuya.smart.family.bean.BizParentTypeEnum;
import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import com.tuya.smart.family.business.FamilyBusiness;
import com.tuya.smart.family.model.IFamilySettingModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class FamilySettingModel extends BaseModel implements IFamilySettingModel {
    public FamilySettingModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    private static final String TAG = FamilySettingModel.class.getSimpleName();
    public static final int WHAT_ROOM_COUNT = 1;
    public static final int WHAT_MEMBERS = 2;
    /**
     * Derived codes resolve to MEMBERS_FAIL 3, REMOVE_FAMILY 4 and 5, LEAVE_FAMILY 6 and 7, and
     * UPDATE_FAMILY 8 and 9.
     */
    public static final int WHAT_MEMBERS_FAIL = WHAT_MEMBERS + 1;
    public static final int WHAT_REMOVE_FAMILY_SUC = WHAT_MEMBERS + 2;
    public static final int WHAT_REMOVE_FAMILY_FAIL = WHAT_MEMBERS + 3;
    public static final int WHAT_LEAVE_FAMILY_SUC = WHAT_MEMBERS + 4;
    public static final int WHAT_LEAVE_FAMILY_FAIL = WHAT_MEMBERS + 5;
    public static final int WHAT_UPDATE_FAMILY_SUC = WHAT_MEMBERS + 6;
    public static final int WHAT_UPDATE_FAMILY_FAIL = WHAT_MEMBERS + 7;

    /**
     * Counted from WHAT_LEAVE_FAMILY_SUC (6), so role update success is 17 and failure is 16, one
     * below success.
     */
    public static final int WHAT_UPDATE_MEMBER_ROLE_SUC = WHAT_LEAVE_FAMILY_SUC + 11;
    public static final int WHAT_UPDATE_MEMBER_ROLE_FAIL = WHAT_UPDATE_MEMBER_ROLE_SUC - 1;
    /**
     * Invite message success is 6 + 28 = 34 and failure is 34 + 34 = 68, so none of these codes
     * collide with 1 through 17.
     */
    public static final int WHAT_GET_INVITE_MSG_SUC = WHAT_LEAVE_FAMILY_SUC + 28;
    public static final int WHAT_GET_INVITE_MSG_FAIL = WHAT_GET_INVITE_MSG_SUC + 34;

    private AtomicInteger mResponseAtom = new AtomicInteger(0);
    private final AbsFamilyService absFamilyService;

    {
        // Looked up once per instance in an instance initializer. It may be null, and
        // removeFamily, removeMember, leaveFamily and getDefaultFamilyBean check for that first.
        absFamilyService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getRoomCount() {
        // Reports a fixed count of 6 at once, without asking the SDK.
        resultSuccess(WHAT_ROOM_COUNT, 6);
    }

    @Override
    public void getMembers(final long homeId) {
        // 查询home的成员列表，再合并邀请中的成员
        mResponseAtom = new AtomicInteger(0);
        // The member query runs first. On success it converts each SDK member into the family
        // module's own MemberBean and passes the list on. On failure it reports WHAT_MEMBERS_FAIL
        // (3), and no invitation lookup happens.
        TuyaHomeSdk.getMemberInstance().queryMemberList(homeId, new ITuyaGetMemberListCallback() {
            @Override
            public void onSuccess(List<MemberBean> memberBeans) {
                List<com.tuya.smart.family.base.bean.MemberBean> members = new ArrayList<>();
                for (MemberBean member : memberBeans) {
                    // 过滤已拒绝邀请的成员
                    if (member.getMemberStatus() == 3) {
                        L.d(TAG, "update Member data member account=" + member.getAccount() + " is refuseStatus" + " so filter");
                        continue;
                    }
                    // Copies name, account, admin flag, ids, head picture, status and role field
                    // by field, leaving the invitation fields unset for real members.
                    com.tuya.smart.family.base.bean.MemberBean memberBean = new com.tuya.smart.family.base.bean.MemberBean();
                    memberBean.setMemberName(member.getNickName());
                    memberBean.setAccount(member.getAccount());
                    memberBean.setAdmin(member.isAdmin());
                    memberBean.setHomeId(member.getHomeId());
                    memberBean.setMemberId(member.getMemberId());
                    memberBean.setHeadUrl(member.getHeadPic());
                    memberBean.setUid(member.getUid());
                    memberBean.setMemberStatus(member.getMemberStatus());
                    memberBean.setRole(member.getRole());

                    members.add(memberBean);
                }

                // The WHAT_MEMBERS report comes from getInvitationMembers, not from here, so one
                // successful member query yields exactly one member report.
                getInvitationMembers(homeId, members);
            }

            @Override
            public void onError(String s, String s1) {
                resultError(WHAT_MEMBERS_FAIL, s, s1);
            }
        });
    }

    /**
     * Appends pending invitations to the list it was given, mutating it. It reports WHAT_MEMBERS
     * on both outcomes, so an invitation failure falls back to home members only instead of
     * producing an error code.
     */
    private void getInvitationMembers(long homeId, List<com.tuya.smart.family.base.bean.MemberBean> list) {
        new FamilyBusiness().getInvitationMembers(homeId, new Business.ResultListener<ArrayList<InvitationMemberBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<InvitationMemberBean> result, String apiName) {
                // 获取邀请中数据失败，只显示home中的数据
                resultSuccess(WHAT_MEMBERS, list);
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<InvitationMemberBean> result, String apiName) {
                // A null or empty result leaves the list unchanged. Otherwise invitees are placed
                // after the real members, in the order the server returned them.
                if (result != null && !result.isEmpty()) {
                    // 将邀请中的成员加入到列表中
                    for (InvitationMemberBean bean : result) {
                        com.tuya.smart.family.base.bean.MemberBean member = new com.tuya.smart.family.base.bean.MemberBean();
                        member.setAdmin(bean.isAdmin());
                        member.setMemberName(bean.getName());
                        // Invitees carry their deal status as member status, plus invitation code,
                        // id and valid time. They get no account, member id or head picture.
                        member.setMemberStatus(bean.getDealStatus());
                        member.setRole(bean.getRole());
                        member.setInvitationCode(bean.getInvitationCode());
                        member.setInvitationId(bean.getInvitationId());
                        member.setValidTime(bean.getValidTime());
                        member.setHomeId(bean.getGid());
                        member.setUid(bean.getUid());
                        list.add(member);
                    }
                }
                resultSuccess(WHAT_MEMBERS, list);
            }
        });
    }


    @Override
    public void removeFamily(long homeId) {
        // Without the family service nothing is requested and no code is posted at all.
        if (null == absFamilyService) {
            return;
        }
        L.d(TAG, "removeFamily is called homeId=" + homeId);

        // Success posts a null payload, so only the code carries the outcome.
        absFamilyService.dismissHome(homeId, new IResultCallback() {
            @Override
            public void onError(final String errorCode, final String error) {
                resultError(WHAT_REMOVE_FAMILY_FAIL, errorCode, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_REMOVE_FAMILY_SUC, null);
            }
        });
    }


    @Override
    public void removeMember(long homeId, final long memberId) {
        if (null == absFamilyService) {
            return;
        }
        L.d(TAG, "removeMember is called homeId=" + homeId + " memberId=" + memberId);
        // Both outcomes reuse the leave codes, WHAT_LEAVE_FAMILY_SUC (6) and
        // WHAT_LEAVE_FAMILY_FAIL (7). Each outcome also sends a remove-member event carrying the
        // success flag and memberId.
        absFamilyService.removeMember(homeId, memberId, new IResultCallback() {
            @Override
            public void onError(final String errorCode, final String error) {
                resultError(WHAT_LEAVE_FAMILY_FAIL, errorCode, error);
                FamilyEventUtils.sendRemoveMemberEvent(false, memberId);
            }

            @Override
            public void onSuccess() {
                // 删除后，从列表中移走
                resultSuccess(WHAT_LEAVE_FAMILY_SUC, null);
                FamilyEventUtils.sendRemoveMemberEvent(true, memberId);
            }
        });
    }


    @Override
    public void leaveFamily(final long homeId, long defaultHomeId) {
        if (null == absFamilyService) {
            return;
        }
        L.d(TAG, "leaveFamily is called homeId=" + homeId + " memberId=" + defaultHomeId);

        // defaultHomeId is passed to the service unchanged alongside homeId; this model does not
        // choose it.
        absFamilyService.leaveHome(homeId, defaultHomeId, new IResultCallback() {
            @Override
            public void onError(final String errorCode, final String error) {
                resultError(WHAT_LEAVE_FAMILY_FAIL, errorCode, error);
            }

            @Override
            public void onSuccess() {
                // 发送退出家庭事件
                resultSuccess(WHAT_LEAVE_FAMILY_SUC, null);
                // The leave event is sent only on success and only after the result is posted. If
                // the business service is not found, the event is skipped.
                AbsFamilyBusinessService businessService = MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyBusinessService.class.getName());
                if (null!=businessService){
                    businessService.sendLeaveFamilyEvent(homeId);
                }
            }
        });
    }

    @Override
    public void getHomeBean(final long homeId) {
        // Reads the cached home first and asks the server for details only when that is null. That
        // reply is only logged, so this method posts no result code either way.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();
        if (homeBean == null) {
            TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                @Override
                public void onSuccess(HomeBean bean) {
                    L.d("FamilySettingModel", bean.toString());
                }

                @Override
                public void onError(String s, String s1) {

                }
            });
        }
    }

    @Override
    public FamilyBean getDefaultFamilyBean() {
        if (null == absFamilyService) {
            return null;
        }
        // Both the id and the cached bean come from the service's current home. If nothing is
        // cached, the returned bean holds only that id.
        HomeBean homeBean = TuyaHomeSdk.newHomeInstance(absFamilyService.getCurrentHomeId()).getHomeBean();
        FamilyBean familyBean = new FamilyBean();
        familyBean.setHomeId(absFamilyService.getCurrentHomeId());
        if (null != homeBean) {
            List<DeviceInRoomBean> deviceBeanList = new ArrayList<>();
            // A null room list is replaced by an empty one, which yields an empty room list on the
            // FamilyBean.
            familyBean.setRooms(transferTRoomBean(homeBean.getRooms() == null ? new ArrayList<RoomBean>() : homeBean.getRooms(), deviceBeanList));
            familyBean.setLat(homeBean.getLat());
            familyBean.setLon(homeBean.getLon());
            familyBean.setAddress(homeBean.getGeoName());
            familyBean.setFamilyName(homeBean.getName());
            // Overwrites the id set above with the cached bean's own id.
            familyBean.setHomeId(homeBean.getHomeId());
        }
        return familyBean;
    }

    @Override
    public void updateFamilyName(FamilyBean familyBean) {
        // Sends name, longitude, latitude and address together, so the bean must already hold the
        // current location fields. Success posts a fresh Object under 8, and failure posts under
        // 9.
        TuyaHomeSdk.newHomeInstance(familyBean.getHomeId()).updateHome(familyBean.getFamilyName()
                , familyBean.getLon(), familyBean.getLat(), familyBean.getAddress(), new IResultCallback() {
                    @Override
                    public void onError(final String errorCode, final String error) {
                        resultError(WHAT_UPDATE_FAMILY_FAIL, errorCode, error);
                    }

                    @Override
                    public void onSuccess() {
                        resultSuccess(WHAT_UPDATE_FAMILY_SUC, new Object());
                    }
                });
    }

    @Override
    public void updateMemberBean(final com.tuya.smart.family.base.bean.MemberBean memberBean) {
        // Only member id, admin flag and role go into the wrapper, so other edits in memberBean
        // are not sent. On success the same memberBean is posted under 17.
        MemberWrapperBean build = new MemberWrapperBean.Builder()
                .setMemberId(memberBean.getMemberId())
                .setAdmin(memberBean.isAdmin())
                .setRole(memberBean.getRole())
                .build();
        TuyaHomeSdk.getMemberInstance().updateMember(build, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                resultError(WHAT_UPDATE_MEMBER_ROLE_FAIL, errorCode, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(WHAT_UPDATE_MEMBER_ROLE_SUC, memberBean);
            }
        });

    }

    @Override
    public void getInviteMessage(long homeId) {
        // Posts the SDK's invite message bean under 34, or the two error strings under 68.
        TuyaHomeSdk.getMemberInstance().getInvitationMessage(homeId, new ITuyaDataCallback<InviteMessageBean>() {
            @Override
            public void onSuccess(InviteMessageBean inviteMessageBean) {
                resultSuccess(WHAT_GET_INVITE_MSG_SUC, inviteMessageBean);
            }

            @Override
            public void onError(String s, String s1) {
                resultError(WHAT_GET_INVITE_MSG_FAIL, s, s1);
            }
        });
    }

    /**
     * 格式化房间展示数据，将此数据还原成房间对象
     *
     * @param roomBeans room的request返回的数据格式
     * @param idList    所有房间下的设备和群组id合成一个集合
     * @return 房间列表
     */
    private List<TRoomBean> transferTRoomBean(List<RoomBean> roomBeans
            , List<DeviceInRoomBean> idList) {
        // Builds one TRoomBean per RoomBean, in input order. Every group and device is also added
        // to idList, which belongs to the caller and grows across all rooms.
        List<TRoomBean> tRoomBeans = new ArrayList<>();
        TRoomBean tRoomBean;
        ArrayList<DeviceInRoomBean> tempInRoomBeans;
        for (RoomBean roomBean : roomBeans) {
            tRoomBean = new TRoomBean();
            // Background is copied only when present; otherwise the TRoomBean keeps its default.
            if (null != roomBean.getBackground()) {
                tRoomBean.setBackground(roomBean.getBackground());
            }
            List<GroupBean> groupBeans = roomBean.getGroupList();
            List<DeviceBean> deviceBeans = roomBean.getDeviceList();
            tempInRoomBeans = new ArrayList<>();
            if (groupBeans != null && !groupBeans.isEmpty()) {
                for (GroupBean g : groupBeans) {
                    DeviceInRoomBean tmpDevice = new DeviceInRoomBean();
                    // Group ids are numeric and are turned into strings, so groups and devices
                    // share one id type.
                    tmpDevice.setId(String.valueOf(g.getId()));
                    tmpDevice.setName(g.getName());
                    tmpDevice.setRoomName(roomBean.getName());
                    tmpDevice.setType(BizParentTypeEnum.GROUP.getType());
                    tmpDevice.setIconUrl(g.getIconUrl());
                    tmpDevice.setDisplayOrder(g.getDisplayOrder());
                    tempInRoomBeans.add(tmpDevice);
                    idList.add(tmpDevice);
                }
            }

            if (deviceBeans != null && !deviceBeans.isEmpty()) {
                for (DeviceBean d : deviceBeans) {
                    DeviceInRoomBean tmpDevice = new DeviceInRoomBean();
                    tmpDevice.setId(d.getDevId());
                    tmpDevice.setName(d.getName());
                    tmpDevice.setRoomName(roomBean.getName());
                    tmpDevice.setType(BizParentTypeEnum.DEVICE.getType());
                    tmpDevice.setIconUrl(d.getIconUrl());
                    tmpDevice.setDisplayOrder(d.getDisplayOrder());
                    tempInRoomBeans.add(tmpDevice);
                    idList.add(tmpDevice);
                }
            }
            // Groups are added before devices, and then each room's entries are sorted by
            // ascending display order. Collections.sort is stable, so groups stay ahead of devices
            // when orders tie. For example, a group with order 2 and a device with order 1 end up
            // as device, then group. idList keeps its unsorted add order.
            Collections.sort(tempInRoomBeans, new Comparator<DeviceInRoomBean>() {
                @Override
                public int compare(DeviceInRoomBean o1, DeviceInRoomBean o2) {
                    return o1.getDisplayOrder() - o2.getDisplayOrder();
                }
            });
            tRoomBean.setIds(tempInRoomBeans);
            tRoomBean.setName(roomBean.getName());

            tRoomBean.setRoomId(roomBean.getRoomId());
            tRoomBeans.add(tRoomBean);
        }
        return tRoomBeans;
    }
}
