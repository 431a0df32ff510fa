// Stand-in for the vendor's IFamilySettingView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.view;

import com.tuya.smart.family.base.bean.MemberBean;
import java.util.List;

public interface IFamilySettingView {
    void inviteCodeLimitError(String a0);
    void inviteMemberSuc();
    void leaveFamilyFail(String a0, String a1);
    void removeFamilyFail(String a0, String a1);
    void removeFamilySuc();
    void updateData(List a0);
    void updateFamilySuc();
    void updateMemberSuc(MemberBean a0);
    void updateRoomCount(Integer a0);
}
