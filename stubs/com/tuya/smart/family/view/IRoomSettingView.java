// Stand-in for the vendor's IRoomSettingView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.view;

import java.util.List;

public interface IRoomSettingView {
    void saveError(String a0, String a1);
    void saveSuc();
    void updateData(List a0, List a1);
    void updateRoomSuc();
}
