// Stand-in for the vendor scene bundle's FacePersonGroupBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class FacePersonGroupBean {
    private long id;
    private String name;
    private String type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
