// Stand-in for the vendor's IMapView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.map.mvp.view;

import java.util.List;

public interface IMapView {
    void mapMove();
    void mapViewFail();
    void mapViewReady();
    void nextStatus(boolean a0);
    void noLocationGPS();
    void showAddress(String a0);
    void showPlacesAddresses(List a0);
    void showRadius(String a0);
}
