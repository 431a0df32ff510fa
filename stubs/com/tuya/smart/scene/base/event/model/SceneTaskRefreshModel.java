// Stand-in for the vendor scene bundle's SceneTaskRefreshModel (not served by any registry): an event posted on the bundle's event bus.
package com.tuya.smart.scene.base.event.model;

public class SceneTaskRefreshModel {
    private final int position;

    public SceneTaskRefreshModel(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
