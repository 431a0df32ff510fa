// Stand-in for the vendor's DashBoardBean (not served by any registry): one reading on the home page's dashboard.
package com.tuya.smart.dashboard.bean;

public class DashBoardBean {
    private long id;
    private String name;
    private String value;
    private String unit;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
