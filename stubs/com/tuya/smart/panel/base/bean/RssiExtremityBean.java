// Stand-in for the vendor panel's RssiExtremityBean (not served by any registry): a signal strength limit (dBm).
package com.tuya.smart.panel.base.bean;

public class RssiExtremityBean {
    private int value;

    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
