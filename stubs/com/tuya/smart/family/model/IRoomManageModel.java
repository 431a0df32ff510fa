// Stand-in for the vendor's IRoomManageModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import java.util.List;

public interface IRoomManageModel {
    FamilyBean getDefaultFamilyBean();
    void deleteRoom(long a0, TRoomBean a1);
    void getRooms(long a0);
    void saveRooms(long a0, List a1);
}
