// Stand-in for the vendor's IRoomSettingModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.DeviceInRoomBean;
import com.tuya.smart.family.bean.TRoomBean;
import java.util.ArrayList;
import java.util.List;

public interface IRoomSettingModel {
    void save(long roomId, List<DeviceInRoomBean> out, List<DeviceInRoomBean> in);

    void getRoomDevice(TRoomBean roomBean, long homeId, ArrayList<DeviceInRoomBean> allList);

    void updateRoom(TRoomBean roomBean);
}
