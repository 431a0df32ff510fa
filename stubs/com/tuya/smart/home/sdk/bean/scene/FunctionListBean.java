// Stand-in for the vendor SDK's FunctionListBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean.scene;

/** A function (writable dp) of a device that a scene action can set; values is the dp's property JSON. */
public class FunctionListBean {
    private String devId;
    private String dpId;
    private String name;
    private String type;
    private String values;

    public String getDevId() { return devId; }

    public void setDevId(String devId) { this.devId = devId; }

    public String getDpId() { return dpId; }

    public void setDpId(String dpId) { this.dpId = dpId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getValues() { return values; }

    public void setValues(String values) { this.values = values; }
}
