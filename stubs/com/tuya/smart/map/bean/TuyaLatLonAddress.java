// Stand-in for the vendor's TuyaLatLonAddress (not served by any registry): a found place and its address.
package com.tuya.smart.map.bean;

public class TuyaLatLonAddress {
    private double lat;
    private double lon;
    private String address;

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
}
