// Stand-in for the vendor's IUpdateNameModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

public interface IUpdateNameModel {
    void getRoomNames();
    void save(long a0, String a1);
    void setType(String a0);
    void updateName(FamilyBean a0);
    void updateRoomName(long a0, String a1);
}
