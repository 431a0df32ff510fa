// Stand-in for the vendor's GeneralEventModel (not served by any registry): a bus event carrying a bundle of values for the panels.
package com.tuya.smart.panel.base.event;

import android.os.Bundle;

public class GeneralEventModel {
    private final Bundle bundle;

    public GeneralEventModel(Bundle bundle) {
        this.bundle = bundle;
    }
}
