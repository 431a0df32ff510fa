// Stand-in for the vendor's IMapModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.model;

import com.tuya.smart.family.bean.FamilyBean;

public interface IMapModel {
    void saveAddress(FamilyBean familyBean, String address, double lat, double lon);
}
