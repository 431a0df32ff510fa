// Stand-in for the vendor's IFamilyMemberView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

import com.tuya.sdk.home.bean.InviteMessageBean;
import java.util.HashMap;
import java.util.List;

public interface IFamilyMemberView extends IRightSettingView {
    void getMemberDeviceListFail(String a0, String a1);
    void getMemberDeviceListSuc(HashMap a0);
    void leaveFamilyFail(String a0, String a1);
    void onCancelInvitationFail(String a0, String a1);
    void onCancelInvitationSuc();
    void onReInviteMemberFail(String a0, String a1);
    void onReInviteMemberSuc(InviteMessageBean a0);
    void removeFamilySuc();
    void updateData(List a0);
    void updateMemberAdminStatusFail(String a0, String a1);
    void updateMemberAdminSuc();
    void updateMemberAvatarFail(String a0, String a1);
    void updateMemberAvatarSuc(String a0);
    void updateMemberNameFail(String a0, String a1);
    void updateMemberNameSuc(String a0);
    void updateMemberRoleFail(String a0, String a1);
    void updateMemberRoleSuc(Integer a0);
}
