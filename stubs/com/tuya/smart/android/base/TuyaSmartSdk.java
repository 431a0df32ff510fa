// Stand-in for the vendor SDK's TuyaSmartSdk (not served by any registry): only the members this app calls.
package com.tuya.smart.android.base;

import com.tuya.smart.android.base.event.TuyaEventBus;

public class TuyaSmartSdk {
    private static final TuyaEventBus EVENT_BUS = new TuyaEventBus();

    public static TuyaEventBus getEventBus() { return EVENT_BUS; }
}
