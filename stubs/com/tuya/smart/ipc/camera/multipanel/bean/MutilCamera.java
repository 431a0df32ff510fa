// Stand-in for the vendor camera bundle's MutilCamera (not served by any registry): one camera of the multi-camera grid.
package com.tuya.smart.ipc.camera.multipanel.bean;

public class MutilCamera {
    private String devId;
    private boolean focused;

    public String getDevId() { return devId; }

    public void setDevId(String devId) { this.devId = devId; }

    public boolean isFocused() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }
}
