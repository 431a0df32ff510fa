// Stand-in for the vendor's IFamilySettingModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.home.sdk.bean.MemberBean;

public interface IFamilySettingModel {
    void getRoomCount();

    void getMembers(long homeId);

    void removeFamily(long homeId);

    void removeMember(long homeId, long memberId);

    void leaveFamily(long homeId, long defaultHomeId);

    void getHomeBean(long homeId);

    FamilyBean getDefaultFamilyBean();

    void updateFamilyName(FamilyBean familyBean);

    void updateMemberBean(com.tuya.smart.family.base.bean.MemberBean memberBean);

    void getInviteMessage(long homeId);
}
