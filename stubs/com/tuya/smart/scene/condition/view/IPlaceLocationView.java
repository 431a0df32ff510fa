// Stand-in for the vendor scene bundle's IPlaceLocationView (not served by any registry): the view interface its presenters call; only those members.
package com.tuya.smart.scene.condition.view;

public interface IPlaceLocationView {
    void updateCityName(String name, int color);
}
