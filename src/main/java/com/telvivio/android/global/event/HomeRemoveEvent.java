/*
 * Immutable event carrying a single primitive home id.
 */
package com.telvivio.android.global.event;

public class HomeRemoveEvent {
    public final long homeId;
    public HomeRemoveEvent(long homeId) {
        this.homeId = homeId;
    }
}
