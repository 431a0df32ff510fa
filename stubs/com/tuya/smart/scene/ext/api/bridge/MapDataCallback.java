// Stand-in for the vendor scene bundle's MapDataCallback (not served by any registry): receives the place chosen on the map.
package com.tuya.smart.scene.ext.api.bridge;

public interface MapDataCallback {
    void invoke(double lat, double lng, String address, String city);
}
