/*
 * Immutable event carrying one RoomBean, exposed through the field named remove.
 */
package com.telvivio.android.global.event;

import com.tuya.smart.home.sdk.bean.RoomBean;

public class RoomRemoveEvent {
    public final RoomBean remove;

    public RoomRemoveEvent(RoomBean remove) {
        this.remove = remove;
    }
}
