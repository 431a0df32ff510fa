// Stand-in for the vendor SDK's NetWorkStatusEventModel (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base.event;

public class NetWorkStatusEventModel {
    private final boolean available;

    public NetWorkStatusEventModel(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() { return available; }
}
