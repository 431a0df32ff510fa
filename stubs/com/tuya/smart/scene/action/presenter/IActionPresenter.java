// Stand-in for the vendor scene bundle's IActionPresenter (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.action.presenter;

public interface IActionPresenter {
    void initData();
    void onDestroy();
    void saveAction();
}
