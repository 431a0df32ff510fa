// Stand-in for the vendor's IMapModel (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.map.mvp.model;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;

public interface IMapModel {
    Fragment getMapView();
    void initMap();
    boolean isForeign();
    LocationInfo locationInfo();
    void manualPositioning();
    void onCreate(Bundle a0);
    void onDestroy();
    void onLowMemory();
    void onPause();
    void onResume();
    void onSaveInstanceState(Bundle a0);
    void positioning();
    void searchAddress(String a0);
    void setGeoFences(LocationInfo a0);
    void showPlaceAddress(TuyaLatLonAddress a0);
}
