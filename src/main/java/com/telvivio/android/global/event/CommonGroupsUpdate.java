/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.telvivio.android.global.event;

public class CommonGroupsUpdate {
    public CommonGroupsUpdate() {
    }
}
