/*
 * Immutable event carrying a single primitive group id.
 */
package com.telvivio.android.global.event;

public class GroupDeleteEvent {
    public final long groupId;
    public GroupDeleteEvent(long groupId) {
        this.groupId = groupId;
    }
}
