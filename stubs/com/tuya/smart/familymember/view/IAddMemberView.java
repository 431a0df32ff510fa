// Stand-in for the vendor's IAddMemberView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

import com.tuya.smart.family.base.bean.MemberBean;

public interface IAddMemberView extends IRightSettingView {
    void addMemberFail(Object a0, String a1);
    void addMemberFail(String a0, String a1);
    void addMemberSuc(MemberBean a0);
    void onGetFamilyName(String a0);
    void onPickRoleViewAlpha(float a0);
    void setCountry(String a0, String a1, boolean a2);
    void updateAccount(String a0);
}
