// Stand-in for the vendor scene bundle's SceneTitleItemBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class SceneTitleItemBean implements ISceneUIItem {
    private String title;

    public String getTitle() {
        return title;
    }
}
