// Stand-in for the vendor scene bundle's SceneFaceConditionsGetModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuya.smart.scene.base.event.model;

public class SceneFaceConditionsGetModel {
    private final String devId;

    public SceneFaceConditionsGetModel(String devId) {
        this.devId = devId;
    }

    public String getDevId() {
        return devId;
    }
}
