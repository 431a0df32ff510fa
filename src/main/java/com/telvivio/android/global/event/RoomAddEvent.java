/*
 * Immutable event carrying one RoomBean, exposed through the field named remove.
 */
package com.telvivio.android.global.event;

import com.tuya.smart.home.sdk.bean.RoomBean;

public class RoomAddEvent {
    public final RoomBean remove;

    public RoomAddEvent(RoomBean remove) {
        this.remove = remove;
    }
}
