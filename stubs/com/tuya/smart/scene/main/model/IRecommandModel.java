// Stand-in for the vendor scene bundle's IRecommandModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

public interface IRecommandModel {
    void onDestroy();
}
