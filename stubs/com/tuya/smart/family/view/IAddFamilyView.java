// Stand-in for the vendor's IAddFamilyView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.view;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.RoomCheckBean;
import java.util.List;

public interface IAddFamilyView {
    void createFail(String a0, String a1);
    void createSuc(FamilyBean a0);
    List<RoomCheckBean> getData();
    void getDefaultRoomFail(String a0, String a1);
    void notifyDataChange(List a0);
    void setLocation(String a0, double a1, double a2);
    void updateFail(String a0, String a1);
    void updateSuc(FamilyBean a0);
}
