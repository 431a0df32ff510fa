// Stand-in for the vendor scene bundle's ExtraPropertyBean (not served by any registry): a bean of the bundle; only the members its files call.
package com.tuya.smart.scene.base.bean;

import java.io.Serializable;

public class ExtraPropertyBean implements Serializable {
    private String rgba;
    private String functionCode;

    public String getRgba() {
        return rgba;
    }

    public void setRgba(String rgba) {
        this.rgba = rgba;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }
}
