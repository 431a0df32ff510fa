// Stand-in for the vendor scene bundle's SmartRespority (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.interactor.respority;

public interface SmartRespority {
    int getSceneNum();
    int getSceneLimitNum();
    int getMaunalNum();
    int getMaunalLimitNum();
}
