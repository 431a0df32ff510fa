// Stand-in for the vendor's IFamilyMemberModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.bean.MemberBean;

public interface IFamilyMemberModel extends IRightSettingModel {
    void getMemberDeviceList(long homeId);

    void updateMemberName(MemberBean bean);

    void updateMemberIsAdmin(MemberBean bean);

    void updateMemberRole(MemberBean bean);

    void updateMemberAvatar(MemberBean bean);

    void reInviteMember(long memberId);

    void cancelInvite(long gid);

    void updateInvitationMemberName(MemberBean member);

    void updateInvitationMemberRole(MemberBean bean);

    void getMembers(long homeId);

    void removeMember(long homeId, long memberId);
}
