// Stand-in for the vendor's LocationInfo (not served by any registry): a place picked on the map.
package com.tuya.smart.map.bean;

public class LocationInfo {
    private double lat;
    private double lon;
    private String address;
    private int radius;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
