// Stand-in for the vendor scene bundle's SceneNumLimitBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class SceneNumLimitBean {
    private int automationLimit;
    private int sceneLimit;

    public int getAutomationLimit() {
        return automationLimit;
    }

    public int getSceneLimit() {
        return sceneLimit;
    }
}
