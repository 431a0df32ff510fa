// Stand-in for the vendor scene bundle's SceneMenuBean (not served by any registry): a scene entry of the bundle's lists, by id; only the members its files call.
package com.tuya.smart.scene.base.bean;

import java.io.Serializable;

public class SceneMenuBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
