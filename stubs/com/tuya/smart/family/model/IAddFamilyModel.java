// Stand-in for the vendor's IAddFamilyModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import java.util.List;

public interface IAddFamilyModel {
    void getRoomList();

    void createFamily(String familyName, double lon, double lat,String address, List<String> rooms);

    void updateFamily(long homeId, String familyName, double lon, double lat,String address, List<String> rooms, boolean isRoomNameChange);
}
