// Stand-in for the vendor panel's RssiSupportBean (not served by any registry): whether a device reports its signal
// before an upgrade, and the signal (dBm).
package com.tuya.smart.panel.newota.bean;

public class RssiSupportBean {
    private boolean supported;
    private int value;

    public boolean isSupported() { return supported; }
    public void setSupported(boolean supported) { this.supported = supported; }
    public int getValue() { return value; }
    public void setValue(int value) { this.value = value; }
}
