// Stand-in for the vendor's MapModel (not served by any registry): the map model used when no map service is in the build: it shows
// no map and keeps the place it was given.
package com.tuya.smart.map.mvp.model;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.bean.TuyaLatLonAddress;

public class MapModel implements IMapModel {
    private LocationInfo locationInfo;

    @Override
    public Fragment getMapView() {
        return null;
    }

    @Override
    public void initMap() {
    }

    @Override
    public boolean isForeign() {
        return false;
    }

    @Override
    public LocationInfo locationInfo() {
        return locationInfo;
    }

    @Override
    public void setGeoFences(LocationInfo info) {
        locationInfo = info;
    }

    @Override
    public void showPlaceAddress(TuyaLatLonAddress address) {
        LocationInfo info = new LocationInfo();
        info.setLat(address.getLat());
        info.setLon(address.getLon());
        info.setAddress(address.getAddress());
        locationInfo = info;
    }

    @Override
    public void manualPositioning() {
    }

    @Override
    public void positioning() {
    }

    @Override
    public void searchAddress(String keyword) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
    }
}
