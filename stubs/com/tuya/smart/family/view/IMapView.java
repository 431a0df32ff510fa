// Stand-in for the vendor's IMapView (not served by any registry): only the members this app's vendor files call.
package com.tuya.smart.family.view;

public interface IMapView {
    void saveAddressFail(String a0, String a1);
    void saveAddressSuc();
}
