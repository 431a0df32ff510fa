// Stand-in for the vendor SDK's NetWorkStatusEvent (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base.event;

public interface NetWorkStatusEvent {
    void onEvent(NetWorkStatusEventModel model);
}
