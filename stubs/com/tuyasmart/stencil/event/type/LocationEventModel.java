// Stand-in for the vendor stencil's LocationEventModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuyasmart.stencil.event.type;

import com.tuyasmart.stencil.bean.location.LocationBean;

public class LocationEventModel {
    private final LocationBean location;

    public LocationEventModel(LocationBean location) {
        this.location = location;
    }

    public LocationBean getLocation() {
        return location;
    }
}
