// Stand-in for the vendor panel's ScenEvent (not served by any registry): a scene was created (or not) from a panel.
package com.tuya.smart.panel.base.event;

public class ScenEvent {
    public boolean status;

    public ScenEvent(boolean status) {
        this.status = status;
    }
}
