/*
 * Immutable event carrying a boxed on flag, which may therefore be null.
 */
package com.telvivio.android.global.event;

public class BTSwitchEvent {
    public final Boolean on;

    public BTSwitchEvent(Boolean on) {
        this.on = on;
    }
}
