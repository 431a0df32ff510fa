// Stand-in for the vendor stencil's LocationBean (not served by any registry): a location fix.
package com.tuyasmart.stencil.bean.location;

public class LocationBean {
    private double lat;
    private double lon;

    public LocationBean(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
