// Stand-in for the vendor scene bundle's SceneMenuBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class SceneMenuBean {
    private String id;

    public String getId() {
        return id;
    }
}
