/*
 * Builds server requests for room lists, the family edit config, and invitation member operations.
 * Each method builds ApiParams from an API name constant and version "1.0" and adds any post data.
 * It then hands them to the inherited asyncRequest or asyncArrayList with the bean class for the
 * response, and the result comes back through the ResultListener. AddFamilyModel releases an
 * instance through the inherited onDestroy.
 */
package com.tuya.smart.family.business;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.family.base.bean.InvitationMemberBean;
import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.bean.RoomCheckBean;

import java.util.ArrayList;

public class FamilyBusiness extends Business {
    public static final String API_GET_DEFAULT_ROOMLIST = "tuya.m.room.default.list";
    public static final String API_RECOMMEND_ROOMLIST = "tuya.m.room.recommend.list";
    public static final String API_FAMILY_EDIT_CONFIG = "tuya.m.app.family.edit.get";
    private static final String TUYA_UPDATE_MEMBER_BY_INVITE_CODE = "tuya.m.group.invitation.member.update";
    private static final String TUYA_INVITATION_MEMBER_LIST = "tuya.m.group.invitation.list";
    /**
     * Needs a session; AddFamilyModel.getRoomList uses it, and the listener receives a list of
     * RoomCheckBean.
     */
    public void getDefaultRoomList(ResultListener<ArrayList<RoomCheckBean>> listener){
        ApiParams apiParams=new ApiParams(API_GET_DEFAULT_ROOMLIST,"1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams,RoomCheckBean.class,listener);
    }

    /**
     * Same shape as getDefaultRoomList, only the API name differs.
     */
    public void getRecommendRoomList(ResultListener<ArrayList<RoomCheckBean>> listener){
        ApiParams apiParams=new ApiParams(API_RECOMMEND_ROOMLIST,"1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams,RoomCheckBean.class,listener);
    }

    /**
     * Session required; the listener receives a single Boolean.
     */
    public void getFamilyEditConfig(ResultListener<Boolean> listener){
        ApiParams apiParams=new ApiParams(API_FAMILY_EDIT_CONFIG,"1.0");
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams,Boolean.class,listener);
    }

    /**
     * Posts the invitation id and the member's name and role; memberBean must not be null because
     * its getters are called directly.
     */
    public void updateMemberByInvitation(long invitationId, MemberBean memberBean, ResultListener<Boolean> listener){
        ApiParams apiParams=new ApiParams(TUYA_UPDATE_MEMBER_BY_INVITE_CODE,"1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("invitationId",invitationId);
        apiParams.putPostData("name",memberBean.getMemberName());
        apiParams.putPostData("role",memberBean.getRole());
        asyncRequest(apiParams,Boolean.class,listener);
    }

    /**
     * Only groupId is posted, and unlike the other methods this one does not call
     * setSessionRequire(true).
     */
    public void getInvitationMembers(long groupId, ResultListener<ArrayList<InvitationMemberBean>> listener){
        ApiParams apiParams=new ApiParams(TUYA_INVITATION_MEMBER_LIST,"1.0");
        apiParams.putPostData("groupId",groupId);
        asyncArrayList(apiParams,InvitationMemberBean.class,listener);
    }
}
