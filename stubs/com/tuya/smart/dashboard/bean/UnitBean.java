// Stand-in for the vendor's UnitBean (not served by any registry): the units a reading can be shown in.
package com.tuya.smart.dashboard.bean;

public class UnitBean {
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
