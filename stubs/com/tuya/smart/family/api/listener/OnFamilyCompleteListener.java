// Stand-in for the vendor's OnFamilyCompleteListener (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.api.listener;

import java.util.List;

public interface OnFamilyCompleteListener {
    void onFamilyUpdated(long homeId, String name, double lon, double lat, String geoName, List<String> roomList);
}
