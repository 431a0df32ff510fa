// Stand-in for the vendor scene bundle's ScenePageCloseModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuya.smart.scene.base.event.model;

public class ScenePageCloseModel {
    private final int type;

    public ScenePageCloseModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
