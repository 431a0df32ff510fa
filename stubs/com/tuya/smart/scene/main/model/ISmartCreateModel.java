// Stand-in for the vendor scene bundle's ISmartCreateModel (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.model;

public interface ISmartCreateModel {
    void onDestroy();
    void getConditionList();
}
