// Stand-in for the vendor's INoFamilyView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.view;

import com.tuya.smart.family.bean.FamilyBean;

public interface INoFamilyView {
    void createFail(String a0, String a1);
    void createSuc(FamilyBean a0);
    void showInvitationDialog(FamilyBean a0);
}
