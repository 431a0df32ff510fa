// Stand-in for the vendor panel's RNPanelEventManager (not served by any registry): sends the panel's native events
// (background/foreground, Bluetooth, timers, general events) to its React Native JavaScript, when one runs.
package com.tuya.smart.panel.base.presenter;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.panel.base.event.GeneralEventModel;
import com.tuya.smart.panel.base.utils.TYRCTCommonUtil;

public class RNPanelEventManager {
    private ReactContext reactContext;

    public void setReactContext(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    private void send(String event, WritableMap data) {
        TYRCTCommonUtil.sendEvent(reactContext, event, data);
    }

    public void sendEnterBackgroundEvent() {
        send("enterBackground", new JavaOnlyMap());
    }

    public void sendEnterForegroundEvent() {
        send("enterForeground", new JavaOnlyMap());
    }

    public void notifyBluetoothChanged(boolean on) {
        WritableMap data = new JavaOnlyMap();
        data.putBoolean("state", on);
        send("bluetoothChange", data);
    }

    public void alarmTimerUpdate() {
        send("alarmTimerUpdate", new JavaOnlyMap());
    }

    public void generalEvent(GeneralEventModel model) {
        send("generalEvent", new JavaOnlyMap());
    }

    public void onDestroy() {
        reactContext = null;
    }
}
