// Stand-in for the vendor's IRoomSettingModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.TRoomBean;
import java.util.ArrayList;
import java.util.List;

public interface IRoomSettingModel {
    void getRoomDevice(TRoomBean a0, long a1, ArrayList a2);
    void save(long a0, List a1, List a2);
    void updateRoom(TRoomBean a0);
}
