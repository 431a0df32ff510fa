// Stand-in for the vendor's IUpdateNameModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

public interface IUpdateNameModel {
    void save(long homeId, String newFamilyName);

    void getRoomNames();

    void updateName(FamilyBean familyBean);

    void updateRoomName(long roomId, String roomName);

    void setType(String type);
}
