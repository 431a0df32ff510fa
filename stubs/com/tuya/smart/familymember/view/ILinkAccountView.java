// Stand-in for the vendor's ILinkAccountView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.view;

import com.tuya.smart.home.sdk.bean.MemberBean;

public interface ILinkAccountView extends IRightSettingView {
    void linkAccountFail(Object a0, String a1);
    void linkAccountFail(String a0, String a1);
    void linkAccountSuc(String a0);
    void onGetEditorInfo(MemberBean a0);
    void onGetFamilyName(String a0);
    void setCountry(String a0, String a1, boolean a2);
}
