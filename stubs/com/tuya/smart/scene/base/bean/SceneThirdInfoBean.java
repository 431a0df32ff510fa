// Stand-in for the vendor scene bundle's SceneThirdInfoBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

public class SceneThirdInfoBean {
    private String nameKey;
    private String url;

    public String getNameKey() {
        return nameKey;
    }

    public String getUrl() {
        return url;
    }
}
