// Stand-in for the vendor's IRoomManageView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.view;

import java.util.List;

public interface IRoomManageView {
    void deleteRoomFail(String a0, String a1);
    void deleteRoomSuc();
    void getDevTypeData(List a0);
    void getRoomListFail(String a0, String a1);
    void saveFail(String a0, String a1);
    void saveSuc();
    void updateData(List a0);
}
