// Stand-in for the vendor's IFamilyMemberModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import com.tuya.smart.family.base.bean.MemberBean;

public interface IFamilyMemberModel {
    void cancelInvite(long a0);
    void getMemberDeviceList(long a0);
    void getMembers(long a0);
    void reInviteMember(long a0);
    void removeMember(long a0, long a1);
    void updateMemberAvatar(MemberBean a0);
    void updateMemberIsAdmin(MemberBean a0);
    void updateMemberName(MemberBean a0);
    void updateMemberRole(MemberBean a0);
}
