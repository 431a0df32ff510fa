// Stand-in for the vendor scene bundle's SmartCreatInteractor (not served by any registry): the interface its files implement, with the members they implement.
package com.tuya.smart.scene.main.interactor;

public interface SmartCreatInteractor {
    boolean checkSceneIsInLimit();
    boolean checkMaunalIsInLimit();
}
