/*
 * Builds requests for three family-invitation server APIs and hands each to the inherited Business
 * async helpers, which deliver the parsed result to the caller's ResultListener. Each request is
 * an ApiParams holding an API name and version "1.0", with any fields added as post data. The
 * edit-config and member-update calls mark the request as needing a session; the invitation-list
 * call does not.
 */
package com.tuya.smart.familymember.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.base.bean.MemberBean;

import java.util.ArrayList;

public class FamilyMemberBusiness extends Business {

    public static final String API_FAMILY_EDIT_CONFIG = "tuya.m.app.family.edit.get";


    /**
     * 判断是否支持修改邀请中用户的昵称，角色
     *
     * @param listener
     */
    public void getFamilyEditConfig(ResultListener<Boolean> listener) {
        // The response is parsed as a single Boolean flag, so the listener receives true or false
        // rather than a bean.
        ApiParams apiParams = new ApiParams(API_FAMILY_EDIT_CONFIG, "1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }


    /**
     * 编辑正在邀请中的用户的member 信息
     *
     * @param invitationId
     * @param memberBean
     * @param listener
     */
    public void updateMemberByInvitation(long invitationId, MemberBean memberBean, ResultListener<Boolean> listener) {
        // Only the member name and role are sent; every other MemberBean field is ignored, and the
        // record is addressed by invitationId alone.
        ApiParams apiParams = new ApiParams(TUYA_UPDATE_MEMBER_BY_INVITE_CODE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("invitationId", invitationId);
        apiParams.putPostData("name", memberBean.getMemberName());
        apiParams.putPostData("role", memberBean.getRole());
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * 根据群组 id 查询正在邀请中的member
     *
     * @param goupId
     * @param listener
     */
    public void getInvitationMembers(long goupId, ResultListener<ArrayList<InvitationMemberBean>> listener) {
        ApiParams apiParams = new ApiParams(TUYA_INVITATION_MEMBER_LIST, "1.0");
        apiParams.putPostData("groupId", goupId);
        // asyncArrayList is used instead of asyncRequest because the response is parsed as a list
        // of InvitationMemberBean, not a single object.
        asyncArrayList(apiParams, InvitationMemberBean.class, listener);
    }

    private static final String TUYA_UPDATE_MEMBER_BY_INVITE_CODE = "tuya.m.group.invitation.member.update";
    private static final String TUYA_INVITATION_MEMBER_LIST = "tuya.m.group.invitation.list";
}
