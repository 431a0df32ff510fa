// Stand-in for the vendor stencil's PlaceChooseEventModel (not served by any registry): the event posted when a city is chosen.
package com.tuyasmart.stencil.event.type;

import com.tuyasmart.stencil.bean.PlaceFacadeBean;

public class PlaceChooseEventModel {
    private final PlaceFacadeBean bean;

    public PlaceChooseEventModel(PlaceFacadeBean bean) {
        this.bean = bean;
    }

    public PlaceFacadeBean getBean() {
        return bean;
    }
}
