// Stand-in for the vendor's IUpdateNameView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.view;

import com.tuya.smart.family.bean.TRoomBean;
import java.util.List;

public interface IUpdateNameView {
    void saveOtherSuc();
    void saveSuc(TRoomBean a0);
    void showKeyBord();
    void updateFail(String a0, String a1);
    void updateRoomNames(List a0);
    void updateRoomSuc();
    void updateSuc();
}
