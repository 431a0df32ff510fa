// Stand-in for the vendor SDK's DashBoardBean (not served by any registry): only the members this app calls.
package com.tuya.smart.home.sdk.bean;

public class DashBoardBean {
    private String fieldName;
    private String value;
    private String unit;

    public DashBoardBean(String fieldName, String value, String unit) {
        this.fieldName = fieldName;
        this.value = value;
        this.unit = unit;
    }

    public String getFieldName() { return fieldName; }

    public String getValue() { return value; }

    public String getUnit() { return unit; }
}
