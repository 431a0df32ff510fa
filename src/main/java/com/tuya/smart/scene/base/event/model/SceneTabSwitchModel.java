/*
 * Event with a single public flag, set by the constructor and read directly.
 */
package com.tuya.smart.scene.base.event.model;

public class SceneTabSwitchModel {

    public boolean isManaul;

    public SceneTabSwitchModel(boolean isManaul) {
        this.isManaul = isManaul;
    }

}
