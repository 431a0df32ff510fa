// Stand-in for the vendor's IFamilySettingModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.base.bean.MemberBean;
import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.home.sdk.bean.MemberBean;

public interface IFamilySettingModel {
    FamilyBean getDefaultFamilyBean();
    void getHomeBean(long a0);
    void getInviteMessage(long a0);
    void getMembers(long a0);
    void getRoomCount();
    void leaveFamily(long a0, long a1);
    void removeFamily(long a0);
    void removeMember(long a0, long a1);
    void updateFamilyName(FamilyBean a0);
    void updateMemberBean(MemberBean a0);
}
