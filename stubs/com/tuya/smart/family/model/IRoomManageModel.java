// Stand-in for the vendor's IRoomManageModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;
import com.tuya.smart.family.bean.TRoomBean;
import java.util.List;

public interface IRoomManageModel {
    void getRooms(long homeId);

    void saveRooms(long homeId, List<TRoomBean> list);

    void deleteRoom(long homeId, TRoomBean data);

    FamilyBean getDefaultFamilyBean();
}
