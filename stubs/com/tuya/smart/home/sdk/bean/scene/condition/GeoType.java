// Stand-in for the vendor SDK's GeoType (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene.condition;

public enum GeoType {
    ENTER("enter"),
    EXIT("exit");

    private final String type;

    GeoType(String type) {
        this.type = type;
    }

    public String getType() { return type; }
}
