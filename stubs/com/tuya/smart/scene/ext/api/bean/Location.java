// Stand-in for the vendor scene bundle's Location (not served by any registry): a latitude and longitude.
package com.tuya.smart.scene.ext.api.bean;

public class Location {
    private final double latitude;
    private final double longitude;

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }
}
