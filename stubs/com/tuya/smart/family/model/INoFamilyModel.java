// Stand-in for the vendor's INoFamilyModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import java.util.List;

public interface INoFamilyModel {
    void getWaitingFamily();

    void createFamily(String familyName, double lat, double lon, String address, List<String> roomList);
}
