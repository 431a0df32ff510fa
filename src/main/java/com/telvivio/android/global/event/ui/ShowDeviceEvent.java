/*
 * Immutable event carrying a single primitive showDevice flag.
 */
package com.telvivio.android.global.event.ui;

public class ShowDeviceEvent {
    public final boolean showDevice;

    public ShowDeviceEvent(boolean showDevice) {
        this.showDevice = showDevice;
    }
}
