// Stand-in for the vendor's IRoomPickModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.familymember.model;

import com.tuya.smart.home.sdk.bean.RoomAuthBean;
import java.util.List;

public interface IRoomPickModel {
    void requestRoomData(long homeId, long memberId);

    void saveRoomAuthData(long homeId, long memberId, List<RoomAuthBean> roomAuthBeans);
}
