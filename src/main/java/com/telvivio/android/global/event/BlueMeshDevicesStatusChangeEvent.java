/*
 * Immutable event carrying two string lists, onlines and offlines, together with one fromGwId
 * string; the lists are stored as given.
 */
package com.telvivio.android.global.event;

import java.util.List;

public class BlueMeshDevicesStatusChangeEvent {
    public final List<String> onlines;
    public final List<String> offlines;
    public final String fromGwId;

    public BlueMeshDevicesStatusChangeEvent(List<String> onlines, List<String> offlines, String fromGwId) {
        this.onlines = onlines;
        this.offlines = offlines;
        this.fromGwId = fromGwId;
    }
}
