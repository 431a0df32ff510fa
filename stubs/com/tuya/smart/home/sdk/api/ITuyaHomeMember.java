// Stand-in for the vendor SDK's ITuyaHomeMember (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.api;

import com.tuya.sdk.home.bean.InviteFamilyInfoBean;
import com.tuya.sdk.home.bean.InviteMessageBean;
import com.tuya.smart.home.sdk.bean.MemberBean;
import com.tuya.smart.home.sdk.bean.MemberWrapperBean;
import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import com.tuya.smart.home.sdk.bean.scene.SceneAuthBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetMemberListCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDataCallback;

import java.util.List;
import java.util.Map;

public interface ITuyaHomeMember {
    void addMember(MemberWrapperBean bean, ITuyaDataCallback<MemberBean> callback);

    void updateMember(MemberWrapperBean bean, IResultCallback callback);

    void removeMember(long memberId, IResultCallback callback);

    void queryMemberList(long homeId, ITuyaGetMemberListCallback callback);

    void processInvitation(long homeId, boolean accept, IResultCallback callback);

    void getInvitationMessage(long homeId, ITuyaDataCallback<InviteMessageBean> callback);

    void reInviteMember(long memberId, ITuyaDataCallback<InviteMessageBean> callback);

    void cancelMemberInvitationCode(long memberId, IResultCallback callback);

    void getInvitationFamilyInfo(String invitationCode, ITuyaDataCallback<InviteFamilyInfoBean> callback);

    void addMemberAccount(long memberId, String countryCode, String account, int role, IResultCallback callback);

    void getAuthRoomList(long homeId, long memberId, ITuyaDataCallback<List<RoomAuthBean>> callback);

    void saveAuthRoomList(long homeId, long memberId, List<Long> roomIds, IResultCallback callback);

    void getAuthSceneList(long homeId, long memberId, ITuyaDataCallback<List<SceneAuthBean>> callback);

    void saveAuthSceneList(long homeId, long memberId, List<String> ruleIds, IResultCallback callback);

    void getMemberDeviceList(long homeId, ITuyaDataCallback<Map<String, Object>> callback);
}
