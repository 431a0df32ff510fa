// Stand-in for the vendor scene bundle's SceneUIListRefreshEventModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuya.smart.scene.base.event.model;

public class SceneUIListRefreshEventModel {
    private final int type;

    public SceneUIListRefreshEventModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
