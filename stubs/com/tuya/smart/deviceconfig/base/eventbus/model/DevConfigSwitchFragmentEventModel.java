// Stand-in for the vendor pairing bundle's DevConfigSwitchFragmentEventModel (not served by any registry): asks the pairing pages to switch, with a status and data.
package com.tuya.smart.deviceconfig.base.eventbus.model;

import android.os.Bundle;

public class DevConfigSwitchFragmentEventModel {
    private final int switchStatus;
    private final Bundle bundle;

    public DevConfigSwitchFragmentEventModel(int switchStatus, Bundle bundle) {
        this.switchStatus = switchStatus;
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public int getSwitchStatus() { return switchStatus; }
    public Bundle getBundle() { return bundle; }
}
