// Stand-in for the vendor stencil's BatteryEventModel (not served by any registry): the phone's battery state.
package com.tuyasmart.stencil.event.type;

public class BatteryEventModel {
    private int level = -1;
    private boolean charging;

    public BatteryEventModel() {
    }

    public BatteryEventModel(int level, boolean charging) {
        this.level = level;
        this.charging = charging;
    }

    public int getLevel() { return level; }
    public boolean isCharging() { return charging; }
}
