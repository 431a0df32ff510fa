// Stand-in for the vendor pairing bundle's TuyaConfigEventSender (not served by any registry): posts the pairing pages' events on the SDK event bus.
package com.tuya.smart.deviceconfig.base.eventbus.sender;

import android.os.Bundle;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.deviceconfig.base.eventbus.model.DevConfigSwitchFragmentEventModel;

import java.util.Collections;
import java.util.List;

public class TuyaConfigEventSender {
    /** A device more than the first was paired in the same flow. */
    public static class DevConfigSuccessUpdateEvent {
    }

    /** Asks the pairing pages to close, all of them (ignored empty) or all but the ones named in ignored. */
    public static class ClosePageEvent {
        public final String type;
        public final List<String> ignored;

        ClosePageEvent(String type, List<String> ignored) {
            this.type = type;
            this.ignored = ignored;
        }
    }

    public static void sendDevConfigChangePage(int status) {
        sendDevConfigChangePage(status, null);
    }

    public static void sendDevConfigChangePage(int status, Bundle bundle) {
        TuyaSmartSdk.getEventBus().post(new DevConfigSwitchFragmentEventModel(status, bundle));
    }

    public static void sendDevConfigSuccessUpdate() {
        TuyaSmartSdk.getEventBus().post(new DevConfigSuccessUpdateEvent());
    }

    public static void sentCloseAllPageEvent(String type) {
        TuyaSmartSdk.getEventBus().post(new ClosePageEvent(type, Collections.emptyList()));
    }

    public static void sentCloseOtherPageEvent(List<String> ignored) {
        TuyaSmartSdk.getEventBus().post(new ClosePageEvent("close_other", ignored));
    }
}
